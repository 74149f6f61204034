package app.camera.ui;

import app.camera.c0_2;
import app.camera.j;
import app.camera.k1_2;
import app.camera.k_2;
import app.camera.q0_2;
import app.camera.u0_2;

import android.util.Log;
import android.view.View;

import com.valtelin.client.component.fragment.CFCameraFragment;

import java.util.concurrent.TimeUnit;

/**
 * Tap-to-focus handler. focusPoint must hold at least two entries, x then y, in preview view
 * coordinates; they are read at click time, not at construction.
 */
public final class FocusTapListener implements View.OnClickListener {
    public final CFCameraFragment fragment;
    public final float[] focusPoint;
    public final u0_2 cameraController;

    public FocusTapListener(CFCameraFragment fragment, float[] focusPoint, u0_2 cameraController) {
        this.fragment = fragment;
        this.focusPoint = focusPoint;
        this.cameraController = cameraController;
    }


    @Override
    public final void onClick(View view) {
        CFCameraFragment fragment = this.fragment;
        float[] focusPoint = this.focusPoint;
        k1_2 cameraController = this.cameraController;

        Log.d("CFCameraFragment", "focus: " + focusPoint[0] + " " + focusPoint[1]);
        j cc = cameraController.d();
        // When no camera is available yet, the tap is only logged and no metering action is sent.
        if (cc == null) {
            Log.d("CFCameraFragment", "camera is null");
        } else {
            k_2 cameraControl = cc.a();
            q0_2 point = fragment.binding.previewView.getMeteringPointFactory().a(focusPoint[0], focusPoint[1]);

            c0_2.a_2 builder = new c0_2.a_2(point);
            TimeUnit unit = TimeUnit.SECONDS;
            builder.b();
            c0_2 action = new c0_2(builder);

            // The action is built from the tapped point before being handed to the camera control.
            cameraControl.c();
            cameraControl.a(action);


        }
    }
}
