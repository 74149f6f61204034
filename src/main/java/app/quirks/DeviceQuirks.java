/*
 * Looks up device quirks by type in one shared static list and returns the first entry that is an
 * instance of the asked class, or null when none is.
 */
package app.quirks;

import java.util.ArrayList;
import java.util.List;

/**
 * The quirks of the device the app runs on. None is known for the devices here, so the list is
 * empty and every lookup gives null.
 */
public final class DeviceQuirks {
    public static final List<Object> QUIRKS = new ArrayList<>();

    private DeviceQuirks() {
    }

    /** The device's quirk of the given type, or null when the device does not have it. */
    public static <T> T get(Class<T> quirkClass) {
        // This is a linear scan where the first match wins, so if two quirks of one class were
        // added, only the earlier one is ever returned.
        for (Object quirk : QUIRKS) {
            if (quirkClass.isInstance(quirk)) {
                return quirkClass.cast(quirk);
            }
        }
        return null;
    }
}
