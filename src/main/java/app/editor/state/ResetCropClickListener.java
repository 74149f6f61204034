package app.editor.state;

import android.graphics.Matrix;
import android.view.View;

/**
 * Restores the image matrix and seek bar angle captured when the crop state was entered. The seek
 * bar may be null.
 */
public final class ResetCropClickListener implements View.OnClickListener {
    public final EditCropState animationListener;
    public final Matrix matrix;
    public final float progress;

    public ResetCropClickListener(EditCropState animationListener, Matrix matrix, float progress) {
        this.animationListener = animationListener;
        this.matrix = matrix;
        this.progress = progress;
    }

    @Override
    public final void onClick(View v) {
        animationListener.cropImage.getAttacher().setDrawMatrix(matrix);
        if (animationListener.rotateSeekBar != null) {
            animationListener.rotateSeekBar.setProgress(progress);
        }
        animationListener.cropImage.invalidate();
    }
}
