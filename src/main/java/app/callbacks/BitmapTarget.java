package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Passes each loaded bitmap to callback. The k(Drawable) override does nothing.
 */
public final class BitmapTarget extends n5.c_2<Bitmap> {
    public final pg.l_2 callback;

    public BitmapTarget(pg.l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void k(Drawable drawable) {
    }

    @Override
    public final void f(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.callback.invoke(bitmap);
    }
}
