/*
 * Runs as the body of an RxJava Single. The blocking encoding and writing happen on whatever
 * scheduler the Single is subscribed on, and an exception thrown here reaches the subscriber as
 * onError.
 */
package app.camera;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

import app.camera.ui.SaveMediaSheet;
import app.util.DrawableUtils;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Writes the source's drawable as a PNG into the media store, under the source's directory, and
 * emits the Uri of the new picture. A failure reaches the subscriber as an error.
 */
public final class ExportJob implements SingleOnSubscribe<Uri> {
    public final SaveMediaSheet.DrawableExportSource source;
    public final Context context;

    public ExportJob(SaveMediaSheet.DrawableExportSource source, Context context) {
        this.source = source;
        this.context = context;
    }

    @Override
    public void subscribe(SingleEmitter<Uri> emitter) throws Exception {
        // Converted first, so a failing conversion ends before any media store entry is made.
        Bitmap bitmap = DrawableUtils.drawableToBitmap(source.drawable);
        ContentValues values = new ContentValues();
        // The name is IMG_ followed by the current milliseconds and .png.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH exists only from Android Q (API 29); on earlier versions source.directory
        // is not used and the picture goes to the default images location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, source.directory);
        }
        ContentResolver resolver = context.getContentResolver();
        // insert returns null when the entry cannot be made, which is turned into the IOException
        // below.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("can not insert " + values);
        }
        // try-with-resources closes the stream on both success and failure.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // PNG is lossless, so the quality value 100 has no effect; compress returns false when
            // it cannot write.
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("can not write " + uri);
            }
        }
        // Emitted only after the stream is closed, so the picture is fully written when the
        // subscriber gets the Uri.
        emitter.onSuccess(uri);
    }
}
