/*
 * A screen-size helper that reads the context's current resources on each call.
 */
package util;

import android.content.Context;

public final class Utils {
    /** Width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
