/*
 * Wraps a Context's PackageManager to look up application info, package info and labels for named
 * packages, and to tell whether the current Binder caller is an instant app. Lookups throw
 * NameNotFoundException for unknown packages.
 */
package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import com.google.android.gms.common.util.PlatformVersion;

public final class PackageHelper {
    public final Context context;

    @ResultIgnorabilityUnspecified
    public final ApplicationInfo getApplicationInfo(String pkg, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(pkg, flags);
    }

    public final CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        return context.getPackageManager().getApplicationLabel(applicationInfo);
    }

    @ResultIgnorabilityUnspecified
    public final PackageInfo getPackageInfo(String pkg, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(pkg, flags);
    }

    public final boolean isCallerInstantApp() {
        // When the caller is this process itself, the cached InstantAppDetector check answers;
        // otherwise the calling uid is mapped to a package name.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppDetector.isInstantApp(context);
        }
        // Below API 26 a caller from another process is never reported as an instant app.
        if (!PlatformVersion.isAtLeastO()) {
            return false;
        }
        String callingPkg = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        // A uid with no known package name counts as not instant.
        if (callingPkg != null) {
            return context.getPackageManager().isInstantApp(callingPkg);
        }
        return false;
    }

    public PackageHelper(Context context) {
        this.context = context;
    }
}
