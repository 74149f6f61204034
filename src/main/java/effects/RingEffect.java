/*
 * Draws a stroked ring of the given radius around center, fading from alpha to full opacity as
 * animation runs and, as a progress state, sweeping an arc clockwise. draw reads alpha, animation
 * and progress on every call, so the ring changes only when it is redrawn.
 */
package effects;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import drawing.CanvasLayer;
import status.ProgressState;

/**
 * A ring around center. While animation runs its opacity goes from alpha to fully opaque. As a
 * ProgressState it draws only the part of the ring that progress (0 to 1) covers, clockwise from
 * the top; at 0 the whole ring shows.
 */
public final class RingEffect extends ProgressState implements CanvasLayer {
    public final PointF center;
    public final int radius;
    public final int color;
    public float alpha = 1f;
    public final ValueAnimator animation = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RingEffect(PointF center, int radius, int color) {
        this.center = center;
        this.radius = radius;
        this.color = color;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    @Override
    public void draw(Canvas canvas) {
        // With alpha 0.4 at fraction 0.5, opacity is 0.4 + 0.6 * 0.5 = 0.7; the color's own alpha
        // is scaled by it, so 255 becomes 178.
        float opacity = alpha + (1 - alpha) * animation.getAnimatedFraction();
        paint.setColor(color);
        paint.setAlpha((int) (Color.alpha(color) * opacity));
        oval.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        if (progress > 0) {
            // Angle -90 is twelve o'clock; progress 0.25 sweeps 90 degrees, and anything above 1
            // is held to a full circle.
            canvas.drawArc(oval, -90, 360 * Math.min(progress, 1f), false, paint);
        } else {
            canvas.drawOval(oval, paint);
        }
    }
}
