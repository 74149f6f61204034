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

import java.util.concurrent.TimeUnit;

/**
 * Tap-to-focus handler. focusPoint must hold at least two entries, x then y, in preview view
 * coordinates; they are read at click time, not at construction.
 */
public final class FocusTapListener implements View.OnClickListener {
    public final CFCameraFragment fragment;
    public final float[] focusPoint;
    public final Preview cameraController;

    public FocusTapListener(CFCameraFragment fragment, float[] focusPoint, Preview cameraController) {
        this.fragment = fragment;
        this.focusPoint = focusPoint;
        this.cameraController = cameraController;
    }


    @Override
    public final void onClick(View view) {
        CFCameraFragment fragment = this.fragment;
        float[] focusPoint = this.focusPoint;
        UseCase cameraController = this.cameraController;

        Log.d("CFCameraFragment", "focus: " + focusPoint[0] + " " + focusPoint[1]);
        Camera cc = cameraController.getCamera();
        // When no camera is available yet, the tap is only logged and no metering action is sent.
        if (cc == null) {
            Log.d("CFCameraFragment", "camera is null");
        } else {
            CameraControl cameraControl = cc.getCameraControl();
            MeteringPoint point = fragment.binding.previewView.getMeteringPointFactory().createPoint(focusPoint[0], focusPoint[1]);

            FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(point);
            TimeUnit unit = TimeUnit.SECONDS;
            builder.disableAutoCancel();
            FocusMeteringAction action = builder.build();

            // The action is built from the tapped point before being handed to the camera control.
            cameraControl.cancelFocusAndMetering();
            cameraControl.startFocusAndMetering(action);


        }
    }
}
