/*
 * Draws a bitmap the same way a plain BitmapDrawable does, but also keeps a second drawable's
 * bounds in step with its own. Both setBounds forms apply the bounds here first, forward them
 * unchanged to delegate, and then log them.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

public final class BitmapWrapperDrawable extends BitmapDrawable {

    /**
     * Must be non-null whenever setBounds runs, because the forward would otherwise throw.
     */
    public Drawable delegate;

    public BitmapWrapperDrawable(Resources res, Bitmap bitmap, Drawable delegate) {
        super(res, bitmap);
        this.delegate = delegate;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        delegate.setBounds(left, top, right, bottom);
        Log.d(BitmapWrapperDrawable.class.getSimpleName(), "setBounds " + left + " " + top + " " + right + " " + bottom);
    }

    @Override
    public void setBounds(Rect bounds) {
        super.setBounds(bounds);
        delegate.setBounds(bounds);
        Log.d(BitmapWrapperDrawable.class.getSimpleName(), "setBounds " + bounds);
    }
}
