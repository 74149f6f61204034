/*
 * Delegates to Objects.requireNonNull, which throws NullPointerException on null and otherwise
 * returns the value.
 */
package sb;

import java.util.Objects;

/** Ads-SDK internal, reached by no screen. */
public final class NullChecks {
    /** The value, which must not be null. */
    public static Object requireNonNull(Object value) {
        return Objects.requireNonNull(value);
    }
}
