/*
 * Reports whether the app runs as an instant app, caching one answer in static fields tied to the
 * application context.
 */
package app.packages;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public final class InstantAppDetector {
    public static Boolean cachedInstantApp;
    public static Context appContext;

    // The result is cached for the last application context seen
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Recomputes on first use or when a different application context arrives; contexts are
        // compared by identity.
        if (appContext == null || cachedInstantApp == null || appContext != applicationContext) {
            cachedInstantApp = null;
            if (PlatformVersion.isAtLeastO()) {
                cachedInstantApp = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
            } else {
                // Before API 26, finding the instant-apps runtime class on the class loader counts
                // as being an instant app.
                try {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = true;
                } catch (ClassNotFoundException e) {
                    cachedInstantApp = false;
                }
            }
            appContext = applicationContext;
        }
        return cachedInstantApp.booleanValue();
    }
}
