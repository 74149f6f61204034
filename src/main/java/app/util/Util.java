/*
 * Static helpers for null-aware equality and short numeric keys.
 */
package app.util;

import java.util.Objects;

public final class Util {
    /** True when both are null or a equals b. */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** The shortest key for a field number: the number in base 36. */
    public static String toKey(int value) {
        // For example, 35 gives "z" and 36 gives "10"; negative values get a leading minus sign.
        return Integer.toString(value, Character.MAX_RADIX);
    }
}
