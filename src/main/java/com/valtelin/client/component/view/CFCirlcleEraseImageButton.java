/*
 * Draws its image normally, then erases a pie wedge that starts at twelve o'clock and runs
 * clockwise by sweepDegree degrees. setSweepDegree stores the angle and requests a redraw, so the
 * wedge updates on the next frame.
 */
package com.valtelin.client.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class CFCirlcleEraseImageButton extends AppCompatImageButton {
    public Paint paint;

    public Rect clipBounds = new Rect();

    public CFCirlcleEraseImageButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The hardware layer gives the view its own buffer, so the CLEAR paint erases only pixels
        // this view drew.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PorterDuffXfermode pdMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(pdMode);
        paint.setAntiAlias(true);
    }

    public float sweepDegree = 0;

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Zero or negative angles erase nothing. For example, 90 clears the top-right quarter,
        // from -90 (straight up) to 0 (three o'clock).
        if (sweepDegree <= 0) {
            return;
        }

        canvas.getClipBounds(clipBounds);
        canvas.drawArc(new RectF(clipBounds), -90, sweepDegree, true, paint);
    }

    public void setSweepDegree(final float sweepDegree) {
        this.sweepDegree = sweepDegree;
        invalidate();
    }
}
