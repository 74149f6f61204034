/*
 * Consumer that turns a list of bitmaps into an animation on the fragment's animation container.
 * Each non-null bitmap becomes a particle around the center, with start delays staggered across
 * the fragment's timeout. Two ring effects then follow, the outer one with its duration shortened
 * to a third of the timeout and stored as the fragment's progress state.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Range;
import android.util.SizeF;

import effects.BitmapParticle;
import effects.RingEffect;

import com.valtelin.client.cartoon.profile.RequestingFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SparkBitmapConsumer implements Consumer {
    public final RequestingFragment fragment;

    public final int centerX;

    public final int centerY;

    public final int radius;

    public SparkBitmapConsumer(RequestingFragment fragment, int centerX, int centerY, int radius) {
        this.fragment = fragment;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    @Override
    public final void accept(Object value) {
        // The list must be non-empty, since its size is the divisor below and long division by
        // zero throws ArithmeticException.
        List<Bitmap> list = (List<Bitmap>) value;
        // spread the particles' start times over the whole duration
        long interval = fragment.timeoutMillis / list.size();
        // With timeoutMillis 3000 and three bitmaps the interval is 1000, so the delays are 0,
        // 1000 and 2000 ms. A null entry is skipped but keeps its time slot.
        for (int i = 0; i < list.size(); i++) {
            Bitmap bitmap = list.get(i);
            if (bitmap != null) {
                BitmapParticle particle = new BitmapParticle(bitmap, new SizeF(100.0f, 100.0f), new PointF(centerX, centerY), radius, fragment.timeoutMillis, new Range<>(500.0F, 1000.0F));
                particle.animation.setStartDelay(i * interval);
                fragment.binding.animationContainer.addLayer(particle);
                particle.animation.start();
            }
        }
        float x = centerX;
        float y = centerY;
        // With radius 100, ringRadius is 136, the inner ring gets 145 and the outer ring 163.
        int ringRadius = radius + 36;
        RingEffect ring = new RingEffect(new PointF(x, y), ringRadius + 9, -408320);
        ring.alpha = 1.0F;
        fragment.binding.animationContainer.addLayer(ring);
        ring.animation.start();
        RingEffect outerRing = new RingEffect(new PointF(x, y), ringRadius + 18 + 9, -99272);
        long duration = fragment.timeoutMillis / 3L;
        // A timeout under 3 ms gives a duration of 0, and the ring then keeps its default
        // duration.
        if (duration > 0) {
            outerRing.animation.setDuration(duration);
        }
        outerRing.alpha = 0.0F;
        // The outer ring is kept on the fragment and started through that field, so the fragment
        // holds a reference to it after this call.
        fragment.progressState = outerRing;
        fragment.binding.animationContainer.addLayer(outerRing);
        ((RingEffect) fragment.progressState).animation.start();
    }
}
