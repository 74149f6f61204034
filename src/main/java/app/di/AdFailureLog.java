/*
 * Writes a warning under the tag "Ads" with the code, the place and the throwable.
 */
package app.di;

import android.util.Log;

/** Ads-SDK internal, reached by no screen: logs a failure. */
public final class AdFailureLog {
    public static void log(int code, Throwable t, String where) {
        Log.w("Ads", where + " error " + code, t);
    }
}
