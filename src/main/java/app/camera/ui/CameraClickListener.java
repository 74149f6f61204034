/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 makes a camera fragment take a photo.
 * Any other kind treats the target as a picker adapter and posts the camera result, with the
 * current media type, on the activity's fragment manager.
 */
package app.camera.ui;

import android.os.Bundle;
import android.view.View;

import com.valtelin.client.component.fragment.CFCameraFragment;
import com.valtelin.client.component.fragment.PickFragment;

public final class CameraClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CameraClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                CFCameraFragment fragment = (CFCameraFragment) target;
                fragment.takePhoto();
                break;
            }

            default: {
                PickFragment.MediaAdapter adapter = (PickFragment.MediaAdapter) target;
                Bundle bundle = new Bundle();
                // The media type falls back to 1 when the saved state holds no KEY_MEDIA_TYPE
                // value.
                bundle.putInt("RESULT_KEY_MEDIA_TYPE", adapter.fragment.viewModel.savedStateHandle.getLiveData("KEY_MEDIA_TYPE", 1).getValue());
                adapter.fragment.requireActivity().getSupportFragmentManager().setFragmentResult("CFPickFragment.RESULT_CAMERA", bundle);
                break;
            }

        }
    }
}
