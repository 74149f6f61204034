/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 treats the host as a camera fragment
 * and flips its camera facing. Any other kind treats the host as a media picking fragment and asks
 * it for media permission. The host must match the kind, or the cast throws ClassCastException.
 */
package app.camera.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtelin.client.component.fragment.CFCameraFragment;
import com.valtelin.client.component.fragment.MediaPickFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment host;

    public ActionClickListener(Fragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                CFCameraFragment fragment = (CFCameraFragment) host;
                // toggle between the two camera facings
                int facing = fragment.viewModel.getCameraFacing().getValue().intValue() == 1 ? 0 : 1;
                // Facing 1 becomes 0, and any other value becomes 1; the new facing reaches the
                // view model through this saved state key.
                fragment.viewModel.savedStateHandle.set("ARG_CAMERA_FACING", facing);
                break;
            }

            default: {
                MediaPickFragment fragment = (MediaPickFragment) host;
                fragment.requestMediaPermission();
                break;
            }

        }
    }
}
