/*
 * Draws its image, then erases the left half of what was drawn, leaving only the right half
 * visible.
 */
package com.valtelin.client.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class HalfImageView extends AppCompatImageView {

    public Paint paint;
    public Rect clipBounds = new Rect();

    public HalfImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // The hardware layer keeps the CLEAR paint's erasure inside this view's own buffer.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PorterDuffXfermode pdMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(pdMode);
        paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        canvas.getClipBounds(clipBounds);
        // Pulls the right edge to the midpoint. For bounds 0..200, right becomes 200 - 100 = 100,
        // so the cleared rect covers x 0..100.
        clipBounds.right -= clipBounds.width() / 2;
        canvas.drawRect(clipBounds, paint);

    }
}
