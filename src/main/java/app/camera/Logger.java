/*
 * Thin static wrappers over android.util.Log; the private constructor means it is never
 * instantiated, and each caller passes its own tag.
 */
package app.camera;

import android.util.Log;

/**
 * Camera and recorder log lines.
 */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
