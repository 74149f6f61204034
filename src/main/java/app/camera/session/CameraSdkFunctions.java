/*
 * Supplies two small lookups behind shared instances: apply reports whether a cursor holds at
 * least one row, and extract reads the app's minimum SDK level from a context as a string. The
 * three constants are separate instances of one stateless class, so they behave identically.
 */
package app.camera.session;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;

import androidx.arch.core.util.Function;

import libversion.LibraryVersionComponents;

public final class CameraSdkFunctions implements Function, LibraryVersionComponents.VersionExtractor {
    public static final app.camera.session.CameraSdkFunctions minSdkReader = new app.camera.session.CameraSdkFunctions();
    public static final app.camera.session.CameraSdkFunctions cursorNonEmptyCheck = new app.camera.session.CameraSdkFunctions();
    public static final app.camera.session.CameraSdkFunctions placeholderFunction = new app.camera.session.CameraSdkFunctions();

    @Override
    public final Object apply(Object u) {
        Cursor cursor = (Cursor) u;
        return cursor.getCount() > 0;
    }

    @Override
    public final String extract(Object context) {
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        // With no ApplicationInfo an empty string is returned in place of a level.
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }
}
