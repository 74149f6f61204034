/*
 * Holds a flag-service address and two options, and builds named boolean flags.
 */
package app.measurement;

import android.net.Uri;

/**
 * Makes the flags kept under one flag-service address.
 */
public final class FlagFactory {
    public final Uri uri;
    public final boolean skipDefaults;
    public final boolean autoSubPackage;

    public FlagFactory(Uri uri, boolean skipDefaults, boolean autoSubPackage) {
        this.uri = uri;
        this.skipDefaults = skipDefaults;
        this.autoSubPackage = autoSubPackage;
    }

    public Object createBoolean(String name, boolean defaultValue) {
        // Uses neither uri, skipDefaults nor autoSubPackage; the flag gives back defaultValue,
        // boxed as Boolean.
        return new Flag(name, defaultValue);
    }
}
