/*
 * Sends crash keys, events, screens and traces to the Android log under one tag, and finds views
 * below a root.
 */
package app.measurement;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Crash keys, breadcrumbs and analytics events. No crash or analytics service is served, so
 * everything goes to the log.
 */
public final class Logger {
    private static final String TAG = "Logger";
    /**
     * The same object is always returned by getInstance; the logging methods are static and do not
     * use it.
     */
    private static final Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    public static void setCustomKey(String key, String value) {
        Log.i(TAG, "key " + key + "=" + value);
    }

    public static void logEvent(String name) {
        Log.i(TAG, "event " + name);
    }

    public static void logScreen(String screen) {
        Log.i(TAG, "screen " + screen);
    }

    public static void trace(String message) {
        Log.d(TAG, "trace " + message);
    }

    public static void w(String message) {
        // Logs the message as-is at warning level.
        Log.w(TAG, message);
    }

    /**
     * Searches the direct children of rootView (and their subtrees) for id; rootView itself is
     * not matched. Returns null when rootView is not a ViewGroup or nothing matches.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // A plain View has no children, so there is nothing to search.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById also checks the child itself, so children are searched in order, each
            // depth-first, and the first hit wins; for example a match in child 0's subtree wins
            // over child 1 itself.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    public static View findChildView(View rootView, int id) {
        // The cast to the inferred type is unchecked, so a wrong type at the call site fails only
        // when the result is used.
        return findChildViewById(rootView, id);
    }
}
