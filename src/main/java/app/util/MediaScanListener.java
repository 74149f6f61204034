/*
 * Logs MediaScannerConnection callbacks when the scanner connects and when a scan completes; it
 * takes no other action.
 */
package app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener
    implements MediaScannerConnection.MediaScannerConnectionClient {
    @Override
    public void onMediaScannerConnected() {
        Log.d("CFMediaStoreUtils", "scanner connected");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("CFMediaStoreUtils", "scan complete " + uri);
    }
}
