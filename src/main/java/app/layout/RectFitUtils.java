/*
 * Converts a stored fit number into a fit mode.
 */
package app.layout;

public final class RectFitUtils {
    /**
     * The fit mode a stored number names, as its position plus one (1 fill, 2 fit, 3 crop), or 0
     * when the number names none.
     */
    public static int forNumber(int number) {
        // Only 0 to 2 are accepted: 0 gives 1 (fill), 2 gives 3 (crop), while 3 or -1 give 0.
        return number >= 0 && number <= 2 ? number + 1 : 0;
    }
}
