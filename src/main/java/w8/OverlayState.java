/*
 * Both report overloads end in one debug log line with the event and its params. The one-argument
 * form passes an empty map, so it logs the event followed by {}.
 */
package w8;

import android.util.Log;

import java.util.HashMap;

/** Ads-SDK internal, reached by no screen: the state of an overlay, which reports its events. */
public final class OverlayState {
    public String a;
    public String b;
    public boolean e;

    public void report(String event) {
        report(event, new HashMap<>());
    }

    public void report(String event, HashMap<String, String> params) {
        Log.d("Ads", event + " " + params);
    }
}
