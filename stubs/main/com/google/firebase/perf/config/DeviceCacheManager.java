package com.google.firebase.perf.config;

import android.content.SharedPreferences;

/**
 * Stand-in for Firebase Performance's DeviceCacheManager (Firebase is not served here): the
 * preferences its settings are cached in, opened once a context is known.
 */
public final class DeviceCacheManager {
    public volatile SharedPreferences sharedPreferences;
}
