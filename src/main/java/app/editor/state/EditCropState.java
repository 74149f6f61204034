/*
 * Drives the crop-and-rotate edit step. On entry, the crop mask gets a follower that moves the
 * picture with the frame, the crop image gets the current drawable and padding, and the source
 * view animates back to its base matrix. When that animation ends, the stored crop config becomes
 * a draw matrix that maps the cropped region onto the source display rect, the base state is
 * entered, and the reset and rotate controls are wired. The config is a float array: its first
 * nine values form a matrix whose translation is stored as fractions of the drawable size, and
 * entries 9 and 10 scale the crop width and height. applyCrop runs that mapping backwards to store
 * a new config.
 */
package app.editor.state;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.valtelin.client.lib.photoview.CropMaskView;
import com.github.chrisbanes.ljphotoview.PhotoView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.Arrays;

import effect.graph.DrawableNode;
import app.measurement.MatrixUtils;
import models.CropEffectModel;
import views.EditCropViews;

public final class EditCropState extends EditStateBase {
    public View applyButton;
    public IndicatorSeekBar rotateSeekBar;
    /**
     * resetView and rotateSeekBar may be null, and the animation callback checks each before
     * wiring it.
     */
    public View resetView;
    public PhotoView cropImage;
    public CropEffectModel cropModel;
    public PhotoView sourceView;
    public DrawableNode drawableSource;
    public LifecycleOwner lifecycleOwner;
    public CropMaskView cropMask;

    public EditCropState(PhotoView sourceView, EditCropViews views,
                         View applyButton, CropEffectModel cropModel, DrawableNode drawableSource,
                         LifecycleOwner lifecycleOwner) {
        super(true);
        this.sourceView = sourceView;
        this.applyButton = applyButton;
        this.cropModel = cropModel;
        this.drawableSource = drawableSource;
        this.lifecycleOwner = lifecycleOwner;
        this.cropMask = views.cropMask;
        this.cropImage = views.cropImage;
        addShownView(this.applyButton);
        addShownView(views.root);
        setPhotoView(sourceView);
    }

    @Override
    public final void enter(EditState targetState) {
        // A copy, so this visit's mask target and padding use the base rect as it was at entry.
        RectF baseRect = new RectF(sourceView.getBaseRect());
        Log.d("EditCropState", "baseReect " + baseRect);
        cropMask.setFitToRectFollower(
                new CropMaskView.FitToRectFollower() {
                    // the picture's supp matrix when the fit animation started
                    public Matrix matrix = null;

                    @Override
                    public void resetMatrix() {
                        // Snapshot taken when a fit starts. followSystemMatrix always builds from
                        // it.
                        matrix = new Matrix(cropImage.getAttacher().suppMatrix);
                    }

                    // The picture moves with the crop frame, so the framed part stays framed.
                    @Override
                    public void followSystemMatrix(Matrix systemMatrix) {
                        // Each call rebuilds from the snapshot, so repeated calls replace the
                        // previous effect instead of stacking on it.
                        Matrix supp = new Matrix(matrix);
                        supp.postConcat(systemMatrix);
                        cropImage.getAttacher().setSuppMatrix(supp);
                    }
                }
        );
        cropMask.autoFitEnabled = true;
        cropMask.targetRect = baseRect;
        // The padding on each side is the gap between the base rect and that view edge, plus a
        // quarter of the base rect's size. For example, base rect (0,100,400,500) in a 400x600
        // view gives bw=bh=100 and padding (100,200,100,200).
        float bw = baseRect.width() / 4.0f;
        float bh = baseRect.height() / 4.0f;
        cropImage.getAttacher().basePadding = new RectF(baseRect.left + bw, baseRect.top + bh, cropImage.getWidth() - baseRect.right + bw, cropImage.getHeight() - baseRect.bottom + bh);
        Drawable cropDrawable = drawableSource.getDrawable();
        cropImage.setImageDrawable(cropDrawable);
        Matrix sourceAttacherMatrix = new Matrix();
        sourceAttacherMatrix.set(this.sourceView.getAttacher().baseMatrix);
        // All of the matrix setup waits until this animation ends. Only the apply button is bound
        // before that.
        sourceView.getAttacher().animateDrawMatrix(sourceAttacherMatrix, new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                RectF newDisplayRect = sourceView.getDisplayRect();
                EditCropState state = EditCropState.this;
                Drawable drawable = cropDrawable;
                float intrinsicWidth = drawable.getIntrinsicWidth();
                float intrinsicHeight = drawable.getIntrinsicHeight();
                RectF inputRect = new RectF(0, 0,
                        intrinsicWidth,
                        intrinsicHeight);

                // Copying nine values keeps only the matrix part, so the crop size factors at 9
                // and 10 are read from the original array.
                float[] cropMaskConfig = state.cropModel.getValues().getValue();
                final float[] m = Arrays.copyOf(cropMaskConfig, 9);
                // Translation is stored as a fraction of the drawable size. For example, m[2]=0.1
                // on a 1000-wide drawable becomes 100 px.
                m[2] *= intrinsicWidth;
                m[5] *= intrinsicHeight;
                final Matrix contentApplyMatrix = new Matrix();
                contentApplyMatrix.setValues(m);
                Log.d("EditCropState", "input Rect:" + inputRect);
                Log.d("EditCropState", "cropMatrix:" + contentApplyMatrix);
                // The cropped region in drawable pixels. For example, factors 0.5 and 1 on a
                // 1000x800 drawable give (0,0,500,800).
                RectF cropRect = new RectF(0f, 0f, intrinsicWidth * cropMaskConfig[9], intrinsicHeight * cropMaskConfig[10]);
                Log.d("EditCropState", "crop Rect: " + cropRect);
                RectF targetRect = state.sourceView.getDisplayRect();

                final Matrix controlMatrix = new Matrix();
                // FILL maps the cropped region exactly onto the source's display rect, scaling
                // each axis on its own.
                controlMatrix.setRectToRect(cropRect, targetRect, Matrix.ScaleToFit.FILL);
                Log.d("EditCropState", "mapMatrix:" + controlMatrix);

                // Points pass through the stored config matrix first, then through the fit to the
                // display rect.
                contentApplyMatrix.postConcat(controlMatrix);
                Log.d("EditCropState", "concatMatrix:" + contentApplyMatrix);

                // The mask starts at the source display rect as read when the animation ended.
                cropMask.cropModel.setRect(newDisplayRect);
                enterBase(EditCropState.this, targetState);
                cropImage.getAttacher().setDrawMatrix(contentApplyMatrix);

                Matrix finalMatrix = new Matrix();
                finalMatrix.set(cropImage.getAttacher().getDrawMatrix());
                Log.d("EditCropState", "final matrix " + finalMatrix);

                // This angle is the rotate bar's starting value and also what the reset button
                // restores.
                float realAngle = MatrixUtils.getRotation(contentApplyMatrix);
                Log.d("EditCropState",
                        new StringBuilder("reset:").append(resetView).append(" bar:").append(rotateSeekBar).toString());
                if (resetView != null) {
                    Log.d("EditCropState",
                            new StringBuilder("parent visibility:").append(((View) resetView.getParent()).
                                    getVisibility()).toString());
                    // Reset restores the draw matrix and angle computed on this entry.
                    resetView.setOnClickListener(new ResetCropClickListener(EditCropState.this, contentApplyMatrix, realAngle));
                    resetView.setVisibility(View.VISIBLE);
                }
                if (rotateSeekBar != null) {
                    // Range is -90 to 90 with no tick marks, and the bar starts at the entry
                    // rotation.
                    rotateSeekBar.setMin(-90f);
                    rotateSeekBar.setMax(90f);
                    rotateSeekBar.setTickCount(0);
                    rotateSeekBar.setProgress(realAngle);
                    rotateSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                        @Override
                        public final void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                        }

                        @Override
                        public final void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                        }

                        @Override
                        public final void onSeeking(SeekParams event) {

                            // Rotation is applied as a difference from the supp matrix's current
                            // angle. For example, current 10 and progress 25 give postRotate(15)
                            // about the view center, ending at 25.
                            Matrix compareMatrix = new Matrix();
                            compareMatrix.set(EditCropState.this.cropImage.getAttacher().suppMatrix);
                            float ca = MatrixUtils.getRotation(compareMatrix);
                            float da = event.progress - ca;
                            compareMatrix.postRotate(da, EditCropState.this.cropImage.getWidth() / 2f, EditCropState.this.cropImage.getHeight() / 2f);
                            EditCropState.this.cropImage.getAttacher().setSuppMatrix(compareMatrix);
                            EditCropState.this.cropImage.invalidate();
                        }
                    });
                    rotateSeekBar.setVisibility(View.VISIBLE);
                }
            }
        });
        applyButton.setOnClickListener(new EditCropClickListener(this, targetState));
    }

    @Override
    public final void setManager(StateManager manager) {
        this.manager = manager;
        // The crop mask shows its grid at all times.
        cropMask.setAlwaysShowGrid(true);
    }

    /**
     * Runs the entry mapping backwards. mr maps the mask rect onto the cropped region in drawable
     * pixels, so md (the current draw matrix followed by mr) takes drawable points into
     * crop-region coordinates. The result is stored with translation turned back into fractions
     * and the size factors unchanged.
     */
    public final void applyCrop() {
        RectF cropRect = cropMask.getRect();
        Drawable drawable = drawableSource.getDrawable();
        float[] config = cropModel.getValues().getValue();
        float intrinsicWidth = drawable.getIntrinsicWidth();
        float intrinsicHeight = drawable.getIntrinsicHeight();
        // The same region size used on entry, because factors 9 and 10 are carried over unchanged.
        RectF rectF = new RectF(0.0f, 0.0f, config[9] * intrinsicWidth, config[10] * intrinsicHeight);
        Matrix mr = new Matrix();
        mr.setRectToRect(cropRect, rectF, Matrix.ScaleToFit.FILL);
        Matrix md = new Matrix();
        md.set(cropImage.getAttacher().getDrawMatrix());
        Log.d("EditCropState", "Md " + md);
        Log.d("EditCropState", "Mr " + mr);
        md.postConcat(mr);
        Log.d("EditCropState", "computed matrix:" + md);
        // Eleven slots: getValues fills 0 to 8, and the crop factors are copied into 9 and 10.
        final float[] values = new float[11];
        md.getValues(values);
        values[9] = config[9];
        values[10] = config[10];
        // For example, a translation of 100 on a 1000-wide drawable is stored as 0.1, the reverse
        // of entry.
        values[2] /= intrinsicWidth;
        values[5] /= intrinsicHeight;
        md.setValues(values);
        Log.d("EditCropState", "new config " + md);
        cropModel.setCropConfig(values);
        cropModel.cropApplied.setValue(true);
    }

    /**
     * Static route from the animation callback to the base-class enter through the private
     * enterSuper.
     */
    public static void enterBase(EditCropState state, EditState targetState) {
        state.enterSuper(targetState);
    }

    @Override
    public final void exit() {
        super.exit();
    }

    @Override
    public final String getName() {
        return "STATE_EDIT_CROP";
    }

    private void enterSuper(EditState targetState) {
        super.enter(targetState);
    }
}
