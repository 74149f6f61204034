/*
 * Glide bitmap transformation that draws part of the loaded bitmap into a pooled ARGB_8888 bitmap,
 * and names itself to the disk cache with a constant key.
 */
package app.cartoon.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class HalfBitmapTransformation extends BitmapTransformation {
    public static final byte[] idBytes = "com.valtelin.client.cartoon.profile.glide.BitmapTransformation".getBytes(Key.CHARSET);

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the constant bytes go into the key, so every instance of this class gives the same
        // disk cache key.
        messageDigest.update(idBytes);
    }

    // Copies only the right half of the source into a bitmap of the same size
    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The output takes the source's size, and outWidth and outHeight are not used.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Integer division sets the source's left edge, and float division sets the destination's.
        // For example, width 101 gives the source strip 50 to 101, which is 51 pixels, drawn into
        // 50.5 to 101, so it is scaled slightly.
        canvas.drawBitmap(bitmap, new Rect(width / 2, 0, width, height), new RectF(width / 2.0f, 0.0f, (float) width, (float) height), this.paint);
        canvas.setBitmap(null);
        return result;
    }
}
