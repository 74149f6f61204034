/*
 * Runs one of two click actions chosen by mode. Mode 0 flips the camera fragment between front and
 * back facing. Any other mode resets the erase mask history index to -1 and then redraws.
 */
package app.camera.ui;

import android.hardware.Camera;
import android.view.View;

import com.valtelin.client.component.fragment.CFCameraFragment2;

import app.editor.state.EraseMaskState;

import model.MaskHistoryModel;

public final class ToggleClickListener implements View.OnClickListener {

    public final Object target;

    public final int mode;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                {
                    CFCameraFragment2 fragment = (CFCameraFragment2) this.target;
                    // Front becomes back, and any other value becomes front; for example,
                    // CAMERA_FACING_FRONT (1) becomes CAMERA_FACING_BACK (0).
                    int newFacing = fragment.cameraFacing.getValue() == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
                    fragment.cameraFacing.setValue(newFacing);
                    return;
                }
            default:
                {
                    EraseMaskState state = (EraseMaskState) this.target;
                    MaskHistoryModel pager = state.maskModel;
                    MaskHistoryModel.MaskHistoryEntry entry;
                    // The thread check runs before the read here, and the reset happens whatever
                    // the current index is.
                    pager.threadChecker.check();
                    entry = pager.historyState.getValue();
                    // The items are kept and only the position goes to -1, so the same history
                    // stays available.
                    pager.historyState.setValue(new MaskHistoryModel.MaskHistoryEntry(entry.items, -1));
                    // The source is told of the change before the view is invalidated, as in the
                    // undo path.
                    state.drawableSource.propagate();
                    state.photoView.invalidate();
                    return;
                }
        }
    }

    public ToggleClickListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
}
