/*
 * values and ordinal are inverses: values(n)[ordinal(c)] equals c for every code c from 1 to n.
 */
package enums;

/**
 * Enum values kept as ints: the n constants of an enum are coded 1..n, so 0 stays free for "none".
 */
public final class EnumOrdinals {
    /** All codes of an enum with count constants, in order: values(2) is {1, 2}. */
    public static int[] values(int count) {
        // count 0 yields an empty array; a negative count throws NegativeArraySizeException.
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    /** Position of a code in values(): ordinal(1) is 0. */
    public static int ordinal(int code) {
        // The free code 0 maps to -1, which is no valid index.
        return code - 1;
    }
}
