/*
 * Collects parameters into the Bundle given at construction and, on send, logs the name and the
 * bundle's contents under the tag AnalyticsEvent.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

/**
 * A named analytics event with its parameters. No analytics service is served, so send() writes
 * the event to the log.
 */
public class AnalyticsEvent {
    public final String name;
    public final Bundle params;

    public AnalyticsEvent(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }

    public void put(String key, int value) {
        // Writes into the caller's own Bundle, so the caller sees the entry too and a repeated key
        // replaces the earlier value.
        params.putInt(key, value);
    }

    public void setCount(int count) {
        put("count", count);
    }

    public void setMessage(String message) {
        params.putString("message", message);
    }

    public void send() {
        Log.i("AnalyticsEvent", name + " " + params);
    }
}
