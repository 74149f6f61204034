/*
 * Shows a cropped region of a drawable. The crop size and the source matrix's translation arrive
 * as fractions of the drawable's intrinsic size, and the constructor turns them into pixels once.
 * Drawing clips to the crop rectangle, applies the matrix and then draws the wrapped drawable.
 * Both setBounds forms ignore their arguments and keep the wrapped drawable at its own intrinsic
 * size. The intrinsic size reported outward is the crop size.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.util.Log;
import android.util.SizeF;

public final class CropDrawable extends DrawableWrapper {

    public RectF cropRect;
    public Matrix cropMatrix;
    public Drawable drawable;
    public Paint paint;

    public CropDrawable(Drawable originalDrawable, Matrix srcMatrix, SizeF cropSize) {
        super(originalDrawable);
        drawable = originalDrawable;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.STROKE);

        // crop 右下角坐标并非摆放后的drawable宽高，而是相对drawable原始宽高的百分比
        int originalWidth = originalDrawable.getIntrinsicWidth();
        int originalHeight = originalDrawable.getIntrinsicHeight();

        // For example, a 1000x800 drawable with a crop size of 0.5 by 0.25 gets a 500x200 crop
        // rectangle at the origin.
        cropRect = new RectF(0f, 0f, originalWidth * cropSize.getWidth(), originalHeight * cropSize.getHeight());
        Log.d(CropDrawable.class.getSimpleName(), "" + originalWidth + " * "
                + cropSize.getWidth() + " = " + cropRect.right);
        Log.d(CropDrawable.class.getSimpleName(), "" + originalHeight + " * "
                + cropSize.getHeight() + " = " + cropRect.bottom);


        float[] values = new float[9];
        srcMatrix.getValues(values);
        // Only the translation is scaled. A translation of 0.1 on a 1000-pixel-wide drawable
        // becomes 100 pixels, while the scale and skew entries stay as given.
        values[Matrix.MTRANS_X] *= originalWidth;
        values[Matrix.MTRANS_Y] *= originalHeight;
        srcMatrix.setValues(values);


        // The caller's own matrix object was rewritten above and is kept here, so any later change
        // to it also changes drawing.
        cropMatrix = srcMatrix;
    }

    @Override
    public void draw(Canvas canvas) {

        canvas.save();

        // The clip is set before the matrix, so the crop rectangle stays in canvas coordinates and
        // the matrix only moves the content beneath it.
        canvas.clipRect(cropRect);

        canvas.concat(cropMatrix);
        drawable.draw(canvas);

        canvas.restore();
    }

    @Override
    public void setBounds(Rect bounds) {

        Rect originalBounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.setBounds(originalBounds);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(cropRect.height());
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.round(cropRect.width());
    }

    // bounds changes are ignored
    @Override
    public void onBoundsChange(Rect bounds) {
    }
}
