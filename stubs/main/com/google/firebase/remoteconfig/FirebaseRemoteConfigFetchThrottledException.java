package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's throttled-fetch exception (Firebase is not served here).
 */
public class FirebaseRemoteConfigFetchThrottledException extends Exception {
}
