/*
 * Each particle picks its direction and flight length once, in the constructor, and works out its
 * place from the animation's fraction on each frame. Whoever owns it must start animation. draw
 * does nothing while the animation is not running, so several particles can share one canvas and
 * appear as their animations run.
 */
package effects;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Range;
import android.util.SizeF;

import drawing.CanvasLayer;

/**
 * One picture flying out of a circle: it starts on the circle of the given radius around center,
 * at a random angle, moves outward by a random distance within distanceRange and fades out, over
 * duration ms once animation runs.
 */
public final class BitmapParticle implements CanvasLayer {
    public final Bitmap bitmap;
    public final SizeF size;
    public final PointF start;
    public final float dx;
    public final float dy;
    public final float distance;
    public final ValueAnimator animation = ValueAnimator.ofFloat(0f, 1f);
    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when it is scaled to size.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF bounds = new RectF();

    public BitmapParticle(Bitmap bitmap, SizeF size, PointF center, int radius, long duration, Range<Float> distanceRange) {
        this.bitmap = bitmap;
        this.size = size;
        // dx and dy form a unit vector, used both to place the start on the circle and as the
        // direction of flight. At angle 0 with radius 50, the start is 50 px right of center.
        double angle = Math.random() * 2 * Math.PI;
        this.dx = (float) Math.cos(angle);
        this.dy = (float) Math.sin(angle);
        this.start = new PointF(center.x + dx * radius, center.y + dy * radius);
        // The distance is uniform between the range's bounds. For a range of 100 to 300 and a
        // random value of 0.25, it is 150.
        this.distance = distanceRange.getLower() + (float) Math.random() * (distanceRange.getUpper() - distanceRange.getLower());
        animation.setDuration(duration);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing shows before the start delay has passed or after the flight has ended.
        if (!animation.isRunning()) {
            return;
        }
        // The fraction runs from 0 to 1 over the duration.
        float fraction = animation.getAnimatedFraction();
        // Halfway through, with a distance of 150, the centre has moved 75 px out from start along
        // dx, dy.
        float x = start.x + dx * distance * fraction;
        float y = start.y + dy * distance * fraction;
        // bounds is reused on every frame, so drawing makes no new objects. The bitmap is scaled
        // to size and centred on x, y.
        bounds.set(x - size.getWidth() / 2, y - size.getHeight() / 2, x + size.getWidth() / 2, y + size.getHeight() / 2);
        // Alpha falls linearly from 255 at the start to 0 at the end. At fraction 0.5 it is 127.
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawBitmap(bitmap, null, bounds, paint);
    }
}
