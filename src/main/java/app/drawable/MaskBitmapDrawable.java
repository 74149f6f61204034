/*
 * Paints a source bitmap through a mask. The mask is drawn scaled to this drawable's bounds with a
 * paint whose shader is the source, so with an ALPHA_8 mask, such as the default, the source shows
 * only where the mask is opaque. A mask assigned to the instance field wins; otherwise one comes
 * from a single static lazy loader built on MaskRegistrar.maskFactory. The intrinsic size comes
 * from the source rather than the mask, and alpha and color filter calls have no effect.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.Log;

import cache.LazyLoader;

public final class MaskBitmapDrawable extends Drawable {

    public Bitmap source;
    public Paint maskPaint;
    public Bitmap mask;
    public static LazyLoader<Bitmap, Void> maskLoader = new LazyLoader<>(MaskRegistrar.maskFactory);

    public MaskBitmapDrawable(Bitmap source) {
        super();

        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.source = source;
        // The shader is not scaled along with the mask. The source tiles at its own pixel size,
        // starting from the bounds' top-left corner after the translate in draw.
        BitmapShader shader = new BitmapShader(this.source, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        this.maskPaint.setShader(shader);
    }

    @Override
    public void draw(Canvas canvas) {

        Bitmap mask = this.mask;
        if (mask == null) {
            mask = MaskBitmapDrawable.maskLoader.get(null);
        } else {
            Log.d(MaskBitmapDrawable.class.getSimpleName(), "mask w:" + mask.getWidth() + " h:" + mask.getHeight());
        }

        canvas.save();

        Rect rect = getBounds();
        Log.d(MaskBitmapDrawable.class.getSimpleName(), "bounds " + rect + " density:" + canvas.getDensity()
                + " w:" + canvas.getWidth() + " h:" + canvas.getHeight());
        canvas.translate(rect.left, rect.top);
        Rect src = new Rect(0, 0, mask.getWidth(), mask.getHeight());
        // The mask's whole area is stretched to the bounds size, so a 1125x2000 mask drawn into
        // 300x400 bounds shrinks on both axes by different factors.
        RectF dest = new RectF(0, 0, rect.width(), rect.height());

        Log.d(MaskBitmapDrawable.class.getSimpleName(), "src " + src + " dest " + dest);

        canvas.drawBitmap(mask, src, dest, maskPaint);

        // Restoring undoes the translate, so later drawing on the same canvas is unaffected.
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return source.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return source.getHeight();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        Log.d(MaskBitmapDrawable.class.getSimpleName(), "setBounds " + left + " " + top + " " + right + " " + bottom);
    }

    @Override
    public void setBounds(Rect bounds) {
        super.setBounds(bounds);
        Log.d(MaskBitmapDrawable.class.getSimpleName(), "setBounds " + bounds);
    }
}
