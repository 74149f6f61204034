/*
 * Draws a crop frame: the area of cropModel's rect is cleared to transparent in the current shape,
 * then outlined and marked with L-shaped corner strokes. While a handle is held, or alwaysShowGrid
 * is set, a rule-of-thirds grid is added. A touch-down picks the first handle whose hit test
 * passes, and later events go to dragDetector. With autoFitEnabled, releasing a handle schedules
 * autoFitRunnable after 300 ms, which animates the rect toward targetRect over 200 ms while an
 * optional FitToRectFollower receives each interpolated matrix. Touches are swallowed while that
 * animation runs.
 */
package com.valtelin.client.lib.photoview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import animation.MatrixEvaluator;

import draggable.ContainerBounds;
import app.draggable.DragGestureDetector;
import draggable.DragListener;
import app.draggable.DragHandle;
import app.draggable.DraggableRect;
import app.draggable.RectProvider;

public class CropMaskView extends View {

    public CropMaskView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Gives the view its own layer so the CLEAR paint in onDraw erases only this view's
        // pixels.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setAntiAlias(true);
        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        clearPaint.setXfermode(mode);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(Color.YELLOW);
        // Field initializers run before this constructor body, so the widths declared further down
        // already hold 2 and 12 here.
        gridPaint.setStrokeWidth(gridStrokeWidth);
        gridPaint.setStyle(Paint.Style.STROKE);

        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setColor(Color.YELLOW);
        cornerPaint.setStrokeWidth(cornerStrokeWidth);
        cornerPaint.setStyle(Paint.Style.STROKE);
    }







    public boolean alwaysShowGrid = false;

    @Nullable
    public FitToRectFollower fitToRectFollower;

    @Nullable
    public RectF getRect() {
        return cropModel.rect;
    }

    public float cornerStrokeWidth = 12.0F;
    public float gridStrokeWidth = 2.0F;
    public float cornerLength = 40.0F;

    /**
     * Four corners times two segments times four coordinates (x0, y0, x1, y1) fill 32 floats, and
     * four grid lines need 16.
     */
    public float[] cornerLines = new float[32];
    public float[] gridLines = new float[16];

    public Matrix translateMatrix = new Matrix();

    /**
     * Resized to the crop rect on each draw and painted with clearPaint, so its outline decides
     * which part of the rect becomes transparent; a plain rectangle by default.
     */
    public Shape shape = new RectShape();

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        RectF zone = cropModel.rect;

        Log.d(TAG, "zone:" + zone);

        canvas.save();

        // A Shape draws from its own origin, so the canvas is shifted to the rect's top-left first
        // and restored before the outline and corners, which use view coordinates.
        translateMatrix.setTranslate(zone.left, zone.top);
        canvas.concat(translateMatrix);
        shape.resize(zone.width(), zone.height());
        shape.draw(canvas, clearPaint);

        canvas.restore();

        canvas.drawRect(zone, gridPaint);

        // corner lines

        cornerLines[0] = zone.left - cornerStrokeWidth;
        // Each horizontal corner piece is centred half a stroke above the edge and starts a full
        // stroke beyond the side to fill the corner square. With left 200, stroke 12 and length
        // 40, it runs x 188..240 at y top - 6.
        cornerLines[1] = zone.top - cornerStrokeWidth / 2;
        cornerLines[2] = zone.left + cornerLength;
        cornerLines[3] = zone.top - cornerStrokeWidth / 2;

        // The vertical piece is centred half a stroke outside the side and runs inward by
        // cornerLength, so the two pieces form an L hugging the outside of the corner.
        cornerLines[4] = zone.left - cornerStrokeWidth / 2;
        cornerLines[5] = zone.top;
        cornerLines[6] = zone.left - cornerStrokeWidth / 2;
        cornerLines[7] = zone.top + cornerLength;

        // The right-hand corners mirror this: the horizontal piece starts a stroke past the right
        // edge and runs back inward.
        cornerLines[8] = zone.right + cornerStrokeWidth;
        cornerLines[9] = zone.top - cornerStrokeWidth / 2;
        cornerLines[10] = zone.right - cornerLength;
        cornerLines[11] = zone.top - cornerStrokeWidth / 2;

        cornerLines[12] = zone.right + cornerStrokeWidth / 2;
        cornerLines[13] = zone.top;
        cornerLines[14] = zone.right + cornerStrokeWidth / 2;
        cornerLines[15] = zone.top + cornerLength;

        cornerLines[16] = zone.left - cornerStrokeWidth;
        cornerLines[17] = zone.bottom + cornerStrokeWidth / 2;
        cornerLines[18] = zone.left + cornerLength;
        cornerLines[19] = zone.bottom + cornerStrokeWidth / 2;

        cornerLines[20] = zone.left - cornerStrokeWidth / 2;
        cornerLines[21] = zone.bottom;
        cornerLines[22] = zone.left - cornerStrokeWidth / 2;
        // Bottom vertical pieces run upward, from bottom to bottom - cornerLength.
        cornerLines[23] = zone.bottom - cornerLength;

        cornerLines[24] = zone.right + cornerStrokeWidth;
        cornerLines[25] = zone.bottom + cornerStrokeWidth / 2;
        cornerLines[26] = zone.right - cornerLength;
        cornerLines[27] = zone.bottom + cornerStrokeWidth / 2;

        cornerLines[28] = zone.right + cornerStrokeWidth / 2;
        cornerLines[29] = zone.bottom;
        cornerLines[30] = zone.right + cornerStrokeWidth / 2;
        cornerLines[31] = zone.bottom - cornerLength;

        canvas.drawLines(cornerLines, cornerPaint);
        // grid lines
        if (touching || alwaysShowGrid) {
            // For a rect spanning 200..600, span is 133.3, so the vertical lines fall at x 333.3
            // and 466.7.
            final float span = zone.width() / 3;
            gridLines[0] = zone.left + span;
            gridLines[1] = zone.top;
            gridLines[2] = zone.left + span;
            gridLines[3] = zone.bottom;

            // The second line reuses the first line's coordinates, shifted by one more span.
            gridLines[4] = gridLines[0] + span;
            gridLines[5] = gridLines[1];
            gridLines[6] = gridLines[2] + span;
            gridLines[7] = gridLines[3];

            final float rspan = zone.height() / 3;
            gridLines[8] = zone.left;
            gridLines[9] = zone.top + rspan;
            gridLines[10] = zone.right;
            gridLines[11] = zone.top + rspan;

            gridLines[12] = gridLines[8];
            gridLines[13] = gridLines[9] + rspan;
            gridLines[14] = gridLines[10];
            gridLines[15] = gridLines[11] + rspan;

            canvas.drawLines(gridLines, gridPaint);
        }
    }

    @Nullable
    public DragHandle touchedHandle = null;

    public boolean touching = false;

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // Returning false leaves the event unconsumed, so no gesture is tracked while drag is
        // disabled.
        if (!dragEnabled) {
            return false;
        }

        // During the auto-fit animation every touch is consumed and any hold is dropped, so the
        // rect the animator writes is not dragged at the same time.
        if (animating) {
            touchedHandle = null;
            touching = false;
            return true;
        }

        // Masking strips the pointer index, so a second finger reports ACTION_POINTER_DOWN or UP
        // and matches neither branch below.
        int act = event.getAction() & MotionEvent.ACTION_MASK;
        if (act == MotionEvent.ACTION_DOWN) {
            if (autoFitEnabled) {
                // A new touch cancels an auto-fit that an earlier release scheduled but that has
                // not run yet.
                removeCallbacks(autoFitRunnable);
            }
            float touchX = event.getX();
            float touchY = event.getY();
            touchedHandle = null;
            // Handles are tested in list order and the first hit wins, so overlapping handles
            // resolve to the earlier one.
            for (DragHandle handle : cropModel.handles) {
                if (handle.hitTest(touchX, touchY)) {
                    touchedHandle = handle;
                    break;
                }
            }
            // A touch that misses every handle leaves touching false, so the method returns false
            // and the rest of that gesture is not delivered here.
            touching = touchedHandle != null;
            if (touching) {
                invalidate();
            }
        } else if (act == MotionEvent.ACTION_UP) {
            if (touching) {
                // try adjust
                if (autoFitEnabled) {
                    postDelayed(autoFitRunnable, 300);
                }
                // redraws without the grid shown while the handle was held
                invalidate();
            }
            touchedHandle = null;
            touching = false;
        }
        // Events reach dragDetector only while a handle is held, and the returned flag tells the
        // framework whether to keep sending this gesture.
        if (touching) {
            try {
                dragDetector.onTouchEvent(event);
            } catch (IllegalArgumentException e) {
                // invalid pointer data is ignored
            }
        }
        return touching;
    }

    /**
     * Rect that autoFitRunnable fits the crop rect into.
     */
    public RectF targetRect;
    public boolean animating = false;
    public boolean autoFitEnabled = false;
    public boolean dragEnabled = true;

    // animates the crop rect to fit the target rect
    public Runnable autoFitRunnable = new Runnable() {
        @Override
        public void run() {
            // Both rects are copied, so the animation maps from a fixed start and the caller's
            // targetRect is never written.
            final RectF originalRect = new RectF(cropModel.rect);
            final RectF translatedRect = new RectF(targetRect);
            if (originalRect.equals(translatedRect)) {
                return;
            }
            final Matrix from = new Matrix();
            final Matrix to = new Matrix();

            // CENTER scales uniformly to the largest size that fits inside the target, then
            // centres it. A 400x400 rect fitted into a 300x600 target becomes 300x300, centred
            // vertically.
            to.setRectToRect(originalRect, translatedRect, Matrix.ScaleToFit.CENTER);
            Log.d(TAG, "adjust to fit from:" + originalRect + " to:" + translatedRect);
            to.mapRect(translatedRect, originalRect);
            Log.d(TAG, "adjust to " + translatedRect);

            if (fitToRectFollower != null) {
                fitToRectFollower.resetMatrix();
            }

            // from is a fresh identity matrix, so the animation starts at the original rect and
            // ends at the fitted one.
            ValueAnimator animator = ValueAnimator.ofObject(new MatrixEvaluator(), from, to);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    final Matrix value = (Matrix)animation.getAnimatedValue();
                    // Each frame maps the fixed original rect by the interpolated matrix into the
                    // same translatedRect object, which cropModel then holds.
                    value.mapRect(translatedRect, originalRect);
                    cropModel.rect = translatedRect;
                    if (fitToRectFollower != null) {
                        fitToRectFollower.followSystemMatrix(value);
                    }
                    invalidate();
                }
            });
            animator.setDuration(200);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                }
            });
            // Set just before start so touches during the run are swallowed; it is cleared only in
            // onAnimationEnd.
            animating = true;
            animator.start();
        }
    };

    /**
     * The initial crop rect spans 200..600 on both axes; setBoundsProvider replaces its container.
     */
    public DraggableRect cropModel = new DraggableRect(new RectF(200,200,600,600), new ContainerBounds(this));
    public DragGestureDetector dragDetector = new DragGestureDetector(getContext(), new DragListener(this));

    public void setBoundsProvider(final RectProvider boundsProvider) {
        cropModel.container = boundsProvider;
        invalidate();
    }

    /**
     * Receives an auto-fit animation: resetMatrix once before it starts, then followSystemMatrix
     * with each interpolated matrix, relative to the rect when fitting began.
     */
    public interface FitToRectFollower {
        void followSystemMatrix(final Matrix matrix);
        void resetMatrix();
    }

    /**
     * Takes effect on the next draw, since no redraw is requested here.
     */
    public void setAlwaysShowGrid(final boolean showGrid) {
        this.alwaysShowGrid = showGrid;
    }

    /**
     * Disabling makes onTouchEvent return false at once, even mid-drag, without clearing the held
     * handle.
     */
    public void setEnableDrag(final boolean enableDrag) {
        this.dragEnabled = enableDrag;
    }

    public void setFitToRectFollower(final FitToRectFollower follower) {
        this.fitToRectFollower = follower;
    }

    public Paint clearPaint;
    public Paint gridPaint;

    public Paint cornerPaint;

    private static final String TAG = "CropMaskView";

    /**
     * Takes effect on the next draw, since no invalidate is called.
     */
    public void setShape(Shape shape) {
        this.shape = shape;
    }
}
