/*
 * Takes each drawable a LiveData emits and posts a DispatchRunnable holding the loader, that
 * drawable and the target size to the handler, so that work runs on the handler's thread rather
 * than inside the callback.
 */
package app.drawable;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Size;

import androidx.lifecycle.Observer;

import dispatch.DispatchRunnable;

public final class DrawableObserver implements Observer<Object> {

    public final DrawableLoader loader;
    public final Handler handler;
    public final Size size;

    public DrawableObserver(DrawableLoader loader, Handler handler, Size size) {
        this.loader = loader;
        this.handler = handler;
        this.size = size;
    }

    @Override
    public void onChanged(Object value) {

        // A value that is not a Drawable throws ClassCastException here, while null passes through
        // the cast.
        Drawable drawable = (Drawable) value;
        handler.post(new DispatchRunnable(loader, drawable, size, 2));
    }
}
