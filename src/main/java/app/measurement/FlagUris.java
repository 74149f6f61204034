/*
 * Builds the content URI of the measurement flags.
 */
package app.measurement;

import android.net.Uri;

public final class FlagUris {
    /** The flag-service address of the measurement flags. */
    public static Uri contentUri() {
        // The package name is URI-encoded before it is appended as the path segment.
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode("com.google.android.gms.measurement"));
    }
}
