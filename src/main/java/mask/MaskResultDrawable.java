/*
 * Renders the person mask as a Drawable: draw stretches mask into the bounds, then replays strokes
 * from the model's currentStrokes up to the tip held in historyState. The model is read afresh on
 * every draw, so what shows follows the history at the time of drawing.
 */
package mask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import model.MaskHistoryModel;

/**
 * The person mask at width x height: the detected mask stretched to that size, then the erase
 * strokes up to the history tip. eraseBackground strokes clear the mask, the others paint it back.
 * Everything is drawn in its own layer, so clearing never reaches what lies beneath.
 */
public final class MaskResultDrawable extends Drawable {
    public final Bitmap mask;
    public final MaskHistoryModel model;
    public final int width;
    public final int height;
    public final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskResultDrawable(Bitmap mask, MaskHistoryModel model, int width, int height) {
        this.mask = mask;
        this.model = model;
        this.width = width;
        this.height = height;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Empty bounds fall back to the intrinsic size at the origin.
        RectF area = bounds.isEmpty() ? new RectF(0, 0, width, height) : new RectF(bounds);
        // saveLayer gives an off-screen buffer; CLEAR strokes make only that buffer transparent,
        // and restoreToCount composites it over the canvas.
        int saved = canvas.saveLayer(area, null);
        canvas.translate(area.left, area.top);
        // Mask and strokes share width x height coordinates; with width 500 drawn into 1000-pixel
        // bounds the scale is 2.
        canvas.scale(area.width() / width, area.height() / height);
        canvas.drawBitmap(mask, null, new RectF(0, 0, width, height), maskPaint);
        MaskHistoryModel.MaskHistoryEntry entry = model.historyState.getValue();
        // An empty history has index -1, so the loop draws no strokes; the size check stops at the
        // end of currentStrokes if the tip runs past it.
        int tip = entry == null ? -1 : entry.index;
        for (int i = 0; i <= tip && i < model.currentStrokes.size(); i++) {
            MaskHistoryModel.MaskStroke stroke = model.currentStrokes.get(i);
            // A twentieth of the longer side, thinner when drawn zoomed in.
            strokePaint.setStrokeWidth(Math.max(width, height) / 20f * stroke.strokeScale);
            // SRC paints opaque white over the stroke, restoring mask; CLEAR makes those pixels
            // fully transparent.
            strokePaint.setXfermode(new PorterDuffXfermode(stroke.eraseBackground ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC));
            strokePaint.setColor(Color.WHITE);
            canvas.drawPath(stroke.path, strokePaint);
        }
        canvas.restoreToCount(saved);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Translucent because cleared parts of the layer are transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
