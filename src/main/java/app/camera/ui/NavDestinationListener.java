/*
 * Keeps the picker's title state in step with the nested navigation controller. The camera,
 * gallery and face picking destinations each map to a title string, and any other destination
 * leaves the state unchanged.
 */
package app.camera.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.valtelin.client.cartoon.profile.p3d.R;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final PickPhotoFragment2 fragment;

    public NavDestinationListener(PickPhotoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        Log.d("AbsPickPhotoFragment2", "onDestinationChange " + destination);
        int id = destination.getId();
        if (id == R.id.CameraFragment) {
            fragment.viewModel.setTitle("STATE_CAMERA");
            // Reaching the camera or the gallery clears processing, so openCamera and onPickResult
            // accept requests again. The face picker leaves it set.
            fragment.processing = false;
        } else if (id == R.id.PickMediaFragment) {
            fragment.viewModel.setTitle("STATE_GALLERY");
            fragment.processing = false;
        } else if (id == R.id.PickFaceFragment) {
            fragment.viewModel.setTitle("STATE_PICK_FACE");
        }
    }
}
