/*
 * A Glide BitmapTransformation that draws the input through a zero-saturation color matrix into a
 * pooled bitmap of the same size. equals, hashCode and updateDiskCacheKey depend only on the
 * class, so Glide treats every instance as one transformation when it caches results.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Turns the face into a grey thumbnail for the "more" tile. The size is kept, so a crop applied
 * after it still lines up with the original picture.
 */
public final class ThumbnailTransformation extends BitmapTransformation {
    private static final byte[] ID = "transform.ThumbnailTransformation".getBytes(CHARSET);

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the pooled bitmap always matches the source's size.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix grey = new ColorMatrix();
        // A saturation of 0 takes all color out of each pixel, leaving grey.
        grey.setSaturation(0f);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(grey));
        // Drawn at the origin without scaling, so each source pixel maps to the same result pixel.
        new Canvas(result).drawBitmap(toTransform, 0f, 0f, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ThumbnailTransformation;
    }

    @Override
    public int hashCode() {
        return ThumbnailTransformation.class.getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key bytes come from the class name, so renaming the class invalidates results
        // already cached on disk.
        messageDigest.update(ID);
    }
}
