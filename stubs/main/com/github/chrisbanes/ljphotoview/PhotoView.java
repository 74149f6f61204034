package com.github.chrisbanes.ljphotoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the PhotoView fork com.github.chrisbanes.ljphotoview (not served here): an
 * ImageView that pinch-zooms and pans its drawable through the matrix its PhotoViewAttacher keeps.
 */
public class PhotoView extends AppCompatImageView {
    public PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
        setScaleType(ScaleType.MATRIX);
        attacher.update();
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    /** The drawable's rect on screen, or null without a drawable. */
    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }

    /** The drawable's rect on screen before any zoom or pan. */
    public RectF getBaseRect() {
        return attacher.getBaseRect();
    }

    public float getScale() {
        return attacher.getScale();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // null while the super constructor sets a drawable from the layout
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // as in the library, a new size refits the base matrix and keeps the user's zoom and pan
        Matrix supp = new Matrix(attacher.suppMatrix);
        attacher.update();
        attacher.setSuppMatrix(supp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return attacher.onTouch(this, event);
    }
}
