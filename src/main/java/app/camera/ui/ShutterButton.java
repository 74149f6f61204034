/*
 * Custom View that draws the shutter from two circles and a red arc on every draw, with the arc's
 * length following sweepDegree.
 */
package app.camera.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The camera's shutter: a white disc in a ring. The "sweepDegree" property draws the part of the
 * ring that a running video limit has used up, from the top clockwise.
 */
public final class ShutterButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float sweepDegree;

    public ShutterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Made clickable here, so it gets press and click events without the layout having to set
        // it.
        setClickable(true);
    }

    public void setSweepDegree(float sweepDegree) {
        this.sweepDegree = sweepDegree;
        // Redraws with the new sweep; a getter and setter pair like this lets an ObjectAnimator
        // animate "sweepDegree" by name.
        invalidate();
    }

    public float getSweepDegree() {
        return sweepDegree;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 200x100 view: r = 50, stroke = 6.25 and the centre is (100, 50); the ring is drawn
        // at radius r - stroke/2, so its outer edge touches the short sides.
        float r = Math.min(getWidth(), getHeight()) / 2f, stroke = r / 8f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r - stroke / 2, paint);
        paint.setColor(Color.RED);
        // Starts at -90 degrees, which is twelve o'clock, and sweeps clockwise; a value of 360
        // turns the whole white ring red.
        canvas.drawArc(cx - r + stroke / 2, cy - r + stroke / 2, cx + r - stroke / 2, cy + r - stroke / 2, -90, sweepDegree, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // The filled disc has radius r - 2*stroke, which leaves a gap one stroke wide between the
        // disc and the ring's inner edge.
        canvas.drawCircle(cx, cy, r - stroke * 2, paint);
    }
}
