/*
 * Puts the crop image back to the draw matrix and rotation angle captured when the crop state was
 * entered. It sets the matrix, moves the rotate bar to that angle when the bar exists, then
 * redraws.
 */
package app.editor.state;

import android.graphics.Matrix;
import android.view.View;

public final class ResetCropClickListener implements View.OnClickListener {
    public final EditCropState state;
    public final Matrix matrix;
    public final float progress;

    public ResetCropClickListener(EditCropState state, Matrix matrix, float progress) {
        this.state = state;
        this.matrix = matrix;
        this.progress = progress;
    }

    @Override
    public final void onClick(View v) {
        state.cropImage.getAttacher().setDrawMatrix(matrix);
        if (state.rotateSeekBar != null) {
            state.rotateSeekBar.setProgress(progress);
        }
        state.cropImage.invalidate();
    }
}
