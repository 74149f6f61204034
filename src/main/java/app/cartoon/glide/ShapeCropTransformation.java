/*
 * Glide bitmap transformation that applies a stored crop matrix to the loaded bitmap, then masks
 * the result to an oval or a rectangle. transform draws the source through CropDrawable into a
 * bitmap at the output size. It then wraps that bitmap in a ShapeDrawable painted by
 * BitmapShaderFactory and renders the shape again at that size. equals, hashCode and the disk key
 * all depend on the shape and the matrix array, so Glide shares cached results only for the same
 * crop.
 */
package app.cartoon.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.util.Size;
import android.util.SizeF;

import app.drawable.CropDrawable;
import app.util.DrawableUtils;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.Arrays;

public final class ShapeCropTransformation extends BitmapTransformation {
    public static final byte[] idBytes = "com.valtelin.client.cartoon.profile.glide.SquareCenterCrop".getBytes(Key.CHARSET);
    public Context context;
    // Entries 0-8 hold the matrix, entries 9 and 10 the crop size
    public float[] matrixValues;
    // 0 leaves the bitmap untouched, 1 is an oval, anything else a rectangle
    public int shape;

    public ShapeCropTransformation(Context context, float[] matrixValues, int shape) {
        this.context = context;
        this.matrixValues = matrixValues;
        this.shape = shape;
    }

    /**
     * The id bytes, the shape and the matrix are hashed, so each crop and shape has its own cache
     * key.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        // For example, shape 1 with values {1,0,0,0,1,0,0,0,1,200,200} adds the text "1[1.0, 0.0,
        // 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 1.0, 200.0, 200.0]".
        messageDigest.update((shape + Arrays.toString(matrixValues)).getBytes(Key.CHARSET));
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        if (this.shape == 0) {
            // The input is returned with no crop, even though the matrix still goes into the key.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setValues(this.matrixValues);
        // The array must hold at least 11 entries, or reading indexes 9 and 10 here throws
        // ArrayIndexOutOfBoundsException.
        CropDrawable cropDrawable = new CropDrawable(new BitmapDrawable(this.context.getResources(), bitmap), matrix, new SizeF(this.matrixValues[9], this.matrixValues[10]));
        Bitmap cropped = DrawableUtils.drawableToBitmap(cropDrawable, Bitmap.Config.ARGB_8888, new Size(outWidth, outHeight));
        ShapeDrawable shapeDrawable = new ShapeDrawable(this.shape == 1 ? new OvalShape() : new RectShape());
        shapeDrawable.setIntrinsicHeight(cropped.getHeight());
        shapeDrawable.setIntrinsicWidth(cropped.getWidth());
        // The shader paints the cropped pixels, and the oval or rectangle decides which of them
        // are kept.
        shapeDrawable.setShaderFactory(new BitmapShaderFactory(cropped));
        return DrawableUtils.drawableToBitmap(shapeDrawable, Bitmap.Config.ARGB_8888, new Size(outWidth, outHeight));
    }

    @Override
    public final boolean equals(Object obj) {
        // The context is not compared, so equality follows the same fields as the disk key.
        return obj instanceof ShapeCropTransformation && ((ShapeCropTransformation) obj).shape == shape
                && Arrays.equals(((ShapeCropTransformation) obj).matrixValues, matrixValues);
    }

    @Override
    public final int hashCode() {
        return 110066328 + 31 * shape + Arrays.hashCode(matrixValues);
    }
}
