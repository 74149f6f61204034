/*
 * Thin static wrappers over android.util.Log that prefix every tag with "TRuntime." and check the
 * level is loggable before formatting or writing. Each method derives its tag through tagFor, so
 * callers pass only the tag suffix.
 */
package app.logging;

import android.os.Build;
import android.util.Log;

public final class RuntimeLog {
    public static String tagFor(String target) {
        String tag = "TRuntime." + target;
        // Before API 26 tags are cut to 23 characters, the old platform limit; "TRuntime." plus a
        // 20-character target makes 29 characters, trimmed to 23.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? tag.length() > 23 ? tag.substring(0, 23) : tag : tag;
    }

    public static void debug(String tag, String target, Object value) {
        String logTag = tagFor(tag);
        // Formatting happens only when the level is loggable.
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(target, value));
        }
    }

    public static void debugArgs(String tag, String target, Object... args) {
        String logTag = tagFor(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(target, args));
        }
    }

    /**
     * Always logs under the fixed CctTransportBackend tag suffix, whatever the caller.
     */
    public static void info(String format, Object value) {
        String logTag = tagFor("CctTransportBackend");
        if (Log.isLoggable(logTag, Log.INFO)) {
            Log.i(logTag, String.format(format, value));
        }
    }

    public static void warn(String tag, String target, Object value) {
        String logTag = tagFor(tag);
        if (Log.isLoggable(logTag, Log.WARN)) {
            Log.w(logTag, String.format(target, value));
        }
    }

    public static void error(String tag, String target, Throwable throwable) {
        String logTag = tagFor(tag);
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, target, throwable);
        }
    }
}
