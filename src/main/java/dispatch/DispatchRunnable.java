/*
 * Turns a loaded drawable into a bitmap and hands it to the loader's LiveData. Because postValue
 * is used, run may be called off the main thread, and observers still get the value on the main
 * thread.
 */
package dispatch;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Size;

import app.drawable.DrawableLoader;
import app.util.DrawableUtils;

/**
 * Renders the drawable into an ARGB_8888 bitmap no larger than size and posts it to the loader's
 * liveData; a null drawable posts null. Only kind 2 is used.
 */
public final class DispatchRunnable implements Runnable {
    public final DrawableLoader loader;
    public final Drawable drawable;
    public final Size size;
    public final int kind;

    public DispatchRunnable(DrawableLoader loader, Drawable drawable, Size size, int kind) {
        this.loader = loader;
        this.drawable = drawable;
        this.size = size;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A null drawable, such as one from a failed load, posts null, so observers still hear a
        // result.
        Bitmap bitmap = drawable == null ? null : DrawableUtils.drawableToBitmap(drawable, Bitmap.Config.ARGB_8888, size);
        loader.liveData.postValue(bitmap);
    }
}
