/*
 * Renders a Drawable into a Bitmap, optionally shrinking it to fit a maximum size while keeping
 * its aspect ratio.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Size;

public final class DrawableUtils {

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return drawableToBitmap(drawable, Config.ARGB_8888, null);
    }

    public static Bitmap drawableToBitmap(
        Drawable drawable,
        Config config,
        Size maxSize) {
        // A BitmapDrawable's own bitmap is returned as is, so config and maxSize are ignored on
        // this path.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        // Only shrinks, never enlarges: a 2000x1000 drawable with max 500x500 gives scale
        // min(0.25, 0.5) = 0.25 and a 500x250 bitmap. The casts truncate toward zero.
        if (maxSize != null
            && (intrinsicWidth > maxSize.getWidth()
                || intrinsicHeight > maxSize.getHeight())) {
            final int sourceWidth = intrinsicWidth;
            final int sourceHeight = intrinsicHeight;

            float scale = Math.min(
                maxSize.getWidth() / (float) sourceWidth,
                maxSize.getHeight() / (float) sourceHeight);

            intrinsicWidth = (int) (sourceWidth * scale);
            intrinsicHeight = (int) (sourceHeight * scale);
        }

        // Drawables without an intrinsic size report -1, and createBitmap rejects a non-positive
        // width or height with an exception.
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
        Canvas canvas = new Canvas(bitmap);

        final Rect originBounds = new Rect(drawable.getBounds());

        Log.d("CFDrawableUtils", "originBounds: " + originBounds);

        // The drawable is laid out at its intrinsic size and the canvas matrix scales it to the
        // bitmap size; its original bounds are saved first and restored after drawing, so the
        // caller's layout is unchanged.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        Matrix matrix = new Matrix();
        matrix.setScale((float) intrinsicWidth / drawable.getIntrinsicWidth(),
                        (float) intrinsicHeight / drawable.getIntrinsicHeight());

        canvas.concat(matrix);

        drawable.draw(canvas);
        drawable.setBounds(originBounds);

        // Detaches the bitmap from the canvas before it is returned.
        canvas.setBitmap(null);

        return bitmap;
    }
}
