/*
 * Glide listener for bitmap requests that writes each ready bitmap's width and height to the debug
 * log under the tag RequestingFragment.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Only logs the size of the delivered bitmap, for example "return w:512 h:512". The error callback
 * onLoadFailed does nothing.
 */
public final class BitmapLogListener implements RequestListener<Bitmap> {
    @Override
    public final boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        StringBuilder sb = new StringBuilder("return w:");
        sb.append(bitmap.getWidth());
        sb.append(" h:");
        sb.append(bitmap.getHeight());
        Log.d("RequestingFragment", sb.toString());
        // Returning false tells Glide the listener did not consume the result, so Glide still
        // delivers the bitmap to the target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Also false, so Glide's own failure handling and the target's error callback still run.
        return false;
    }
}
