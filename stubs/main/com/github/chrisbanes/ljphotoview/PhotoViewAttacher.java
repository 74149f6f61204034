package com.github.chrisbanes.ljphotoview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import animation.MatrixEvaluator;
import app.draggable.RectProvider;
import touch.TouchHandler;

/**
 * Stand-in for the PhotoView fork (not served here). The base matrix fits the drawable, centred, into
 * the view (or into baseRectProvider's rect) less basePadding; the supp matrix holds the user's zoom
 * and pan. The image matrix is base followed by supp.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    public final Matrix baseMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /** Rect the drawable is fitted into; null means the whole view. */
    public RectProvider baseRectProvider;
    /** Left, top, right and bottom insets taken off that rect; may be null. */
    public RectF basePadding;
    /** Offered every drag first; a true result stops the pan. */
    public TouchHandler touchHandler;
    public OnSingleFlingListener singleFlingListener;
    /** Offered every touch first; a true result consumes it. */
    public View.OnTouchListener onTouchListener;

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // There is no double-tap handler, so a double tap does not zoom as it does in PhotoView.
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                if (touchHandler != null && touchHandler.handleTouch(e2.getX(), e2.getY(), -distanceX, -distanceY)) {
                    return true;
                }
                // No bounds check follows: PhotoView pulls the image back to the view's edges,
                // while a pan here can leave it anywhere.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // PhotoView also flings the image on with momentum; here a fling only reaches
                // singleFlingListener.
                return singleFlingListener != null && singleFlingListener.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return imageView.performClick();
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Zooming further out below MIN_SCALE or further in above MAX_SCALE is refused.
                if ((factor < 1 && scale * factor < MIN_SCALE) || (factor > 1 && scale * factor > MAX_SCALE)) {
                    return false;
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    public void setSuppMatrix(Matrix matrix) {
        suppMatrix.set(matrix);
        apply();
    }

    /** Sets the supp matrix so that the whole image matrix becomes matrix. */
    public void setDrawMatrix(Matrix matrix) {
        baseMatrix.invert(suppMatrix);
        suppMatrix.postConcat(matrix);
        apply();
    }

    /** Moves the image matrix to target over 200 ms, then calls listener. */
    public void animateDrawMatrix(Matrix target, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofObject(new MatrixEvaluator(), new Matrix(getDrawMatrix()), new Matrix(target));
        animator.addUpdateListener(animation -> setDrawMatrix((Matrix) animation.getAnimatedValue()));
        animator.setDuration(200);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public RectF getDisplayRect() {
        return mapDrawable(getDrawMatrix());
    }

    public RectF getBaseRect() {
        return mapDrawable(baseMatrix);
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** Refits the base matrix to the current drawable and view size and drops zoom and pan. */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF target = baseRectProvider != null ? new RectF(baseRectProvider.getRect())
                    : new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
            if (basePadding != null) {
                target.set(target.left + basePadding.left, target.top + basePadding.top,
                        target.right - basePadding.right, target.bottom - basePadding.bottom);
            }
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    target, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (onTouchListener != null && onTouchListener.onTouch(v, event)) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void apply() {
        imageView.setImageMatrix(getDrawMatrix());
    }

    private RectF mapDrawable(Matrix matrix) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }
}
