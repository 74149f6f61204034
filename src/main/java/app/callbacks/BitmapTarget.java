/*
 * Glide target with no view of its own that hands each decoded bitmap to a Kotlin Function1 and
 * ignores the function's return value.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function1;

/**
 * Passes each loaded bitmap to callback. The onLoadCleared(Drawable) override does nothing.
 */
public final class BitmapTarget extends CustomTarget<Bitmap> {
    public final Function1 callback;

    public BitmapTarget(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Glide may recycle this bitmap once the load is cleared, so a callback that keeps it
        // longer should copy it.
        this.callback.invoke(bitmap);
    }
}
