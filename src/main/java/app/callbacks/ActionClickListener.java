/*
 * Handles a click in one of two ways, chosen by the kind given to the constructor. Kind 0 treats
 * the fragment as a RequestingFragment and the two payloads as success and error callbacks. It
 * reloads the styles, hides the retry view and sends a retry analytics event. Any other kind
 * treats the fragment as a CFCameraFragment2, the first payload as a float array of preview
 * coordinates and the second payload as a Preview. It then starts a tap-to-focus at that point.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsEvent;
import app.core.UiUtils;
import app.async.Callback;

import com.valtelin.client.cartoon.profile.RequestingFragment;
import com.valtelin.client.component.fragment.CFCameraFragment2;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Its type depends on kind. It is a Callback for kind 0, and otherwise a float[] whose first
     * two entries are x and y.
     */
    public final Object first;
    /**
     * A Callback for kind 0 and a Preview otherwise. A payload that does not match its kind throws
     * ClassCastException on click.
     */
    public final Object second;
    public final int kind;
    public final Fragment fragment;

    public ActionClickListener(Fragment fragment, Object onSuccess, Object onError, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.first = onSuccess;
        this.second = onError;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                RequestingFragment requestingFragment = (RequestingFragment) fragment;
                Callback onSuccess = (Callback) first;
                Callback onError = (Callback) second;
                requestingFragment.loadStyles(onSuccess, onError);
                requestingFragment.binding.retryView.setVisibility(View.INVISIBLE);

                Context context = v.getContext();
                AnalyticsEvent event = (AnalyticsEvent) UiUtils.getComponentManager().tracker.newEvent(context, "EVENT_REQUESTING_RETRY");
                event.send();
                break;
            default:
                CFCameraFragment2 cameraFragment = (CFCameraFragment2) fragment;
                float[] point = (float[]) first;
                UseCase preview = (Preview) second;
                Log.d("CFCameraFragment2", "focus: " + point[0] + " " + point[1]);

                // getCamera returns null while the Preview is not bound to a camera, so a tap in
                // that state is only logged.
                Camera camera = preview.getCamera();
                if (camera == null) {
                    Log.d("CFCameraFragment2", "camera is null");
                } else {
                    CameraControl cameraControl = camera.getCameraControl();
                    MeteringPoint p = cameraFragment.binding.previewView.getMeteringPointFactory().createPoint(point[0], point[1]);
                    FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(p);
                    // Without this call the focus would cancel itself after the builder's default
                    // duration. Here it holds until the next tap cancels it.
                    builder.disableAutoCancel();
                    FocusMeteringAction action = builder.build();
                    // Stops any focus that is still running before the new one starts.
                    cameraControl.cancelFocusAndMetering();
                    cameraControl.startFocusAndMetering(action);
                }
                break;
        }

    }
}
