package com.google.firebase.perf.v1;

/** Stand-in for Firebase Performance's ApplicationProcessState (Firebase is not served here). */
public enum ApplicationProcessState {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
