/*
 * Streams the bytes behind a Uri, opened through ContentResolver, into a file in 4 KB chunks,
 * truncating any existing file first, and logs the number of bytes copied.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ContentUtils {

    /**
     * Copies the Uri's bytes into file and replaces any existing contents (append=false). The
     * streams are closed also when the copy throws.
     */
    public static void copyUriToFile(
        Context context,
        Uri uri,
        File file) throws IOException {
        InputStream inputStream = context.getContentResolver()
                                      .openInputStream(uri);

        OutputStream outputStream = new FileOutputStream(file, false);

        int bufferSize = 1024 * 4;
        byte[] buffer = new byte[bufferSize];

        int len;
        int total = 0;

        try {
            // The loop stops when read returns -1 at end of stream; total is an int, so only the
            // logged count would wrap past Integer.MAX_VALUE bytes.
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
                total += len;
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }

        Log.d("CFContentUtils", "total " + total);
    }
}
