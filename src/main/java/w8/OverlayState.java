package w8;

import android.util.Log;

import java.util.HashMap;

/** Ads-SDK internal, reached by no screen: the state of an overlay, which reports its events. */
public final class w_2 {
    public String a;
    public String b;
    public boolean e;

    public void a(String event) {
        b(event, new HashMap<>());
    }

    public void b(String event, HashMap<String, String> params) {
        Log.d("Ads", event + " " + params);
    }
}
