/*
 * Maps a Uri to a Bitmap decoded through BitmapUtil.decodeRotated with the held context. An
 * IOException is logged and the result is null, so callers must handle a null Bitmap.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import app.util.BitmapUtil;

import com.valtelin.client.cartoon.profile.RequestingFragment;

import java.io.IOException;
import java.util.function.Function;

public final class UriToBitmapFunction implements Function {
    public final Context context;

    public UriToBitmapFunction(Context context) {
        this.context = context;
    }

    @Override
    public final Object apply(Object value) {
        Uri uri = (Uri) value;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtil.decodeRotated(context, uri);
        } catch (IOException e) {
            // Only IOException is caught; any other exception from decoding propagates to the
            // caller.
            Log.e("RequestingFragment", "decode failed", e);
        }
        return bitmap;
    }
}
