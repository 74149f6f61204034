/*
 * On a click, focuses and meters the bound camera at the point held in a shared two-element array,
 * with x at index 0 and y at index 1. The array is read at click time, so it holds whatever
 * coordinates were last written into it. The point is converted through the preview view's
 * metering point factory before a focus action is started.
 */
package app.camera.ui;

import android.util.Log;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;

import com.valtelin.client.component.fragment.CFCameraFragment;


public final class FocusTapListener implements View.OnClickListener {
    public final CFCameraFragment fragment;
    public final float[] focusPoint;
    public final Preview preview;

    public FocusTapListener(CFCameraFragment fragment, float[] focusPoint, Preview preview) {
        this.fragment = fragment;
        this.focusPoint = focusPoint;
        this.preview = preview;
    }


    @Override
    public final void onClick(View view) {
        CFCameraFragment fragment = this.fragment;
        float[] focusPoint = this.focusPoint;
        UseCase preview = this.preview;

        Log.d("CFCameraFragment", "focus: " + focusPoint[0] + " " + focusPoint[1]);
        // getCamera returns null while the preview is not bound to a camera; then the tap is only
        // logged.
        Camera camera = preview.getCamera();
        if (camera == null) {
            Log.d("CFCameraFragment", "camera is null");
        } else {
            CameraControl cameraControl = camera.getCameraControl();
            // The coordinates must be in previewView's own view space for the factory to map them
            // onto the sensor.
            MeteringPoint point = fragment.binding.previewView.getMeteringPointFactory().createPoint(focusPoint[0], focusPoint[1]);

            FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(point);
            // With auto-cancel off, focus stays locked on this point until the next tap cancels
            // it.
            builder.disableAutoCancel();
            FocusMeteringAction action = builder.build();

            // Cancelling first clears any earlier locked action before the new one starts.
            cameraControl.cancelFocusAndMetering();
            cameraControl.startFocusAndMetering(action);


        }
    }
}
