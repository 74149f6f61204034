package com.google.firebase.perf.session.gauges;

import android.util.Log;

import com.google.firebase.perf.v1.ApplicationProcessState;

/**
 * Stand-in for Firebase Performance's GaugeManager (Firebase is not served here): it collects no
 * gauges, so a flush has nothing to send and is only logged.
 */
public final class GaugeManager {
    public void syncFlush(String sessionId, ApplicationProcessState appState) {
        Log.d("FirebasePerformance", "No gauges to flush for session " + sessionId + " (" + appState + ")");
    }
}
