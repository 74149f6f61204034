package app.camera.ui;

import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.valtelin.client.cartoon.profile.p3d.R;

/**
 * Mirrors the current nested navigation destination into the view model state.
 */
public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final PickPhotoFragment2 fragment;

    public NavDestinationListener(PickPhotoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(NavDestination destination) {
        Log.d("AbsPickPhotoFragment2", "onDestinationChange " + destination);
        int id = destination.h;
        // Reaching the camera or the gallery clears processing so a new pick can start. The face
        // picker leaves it unchanged.
        if (id == R.id.CameraFragment) {
            fragment.viewModel.setState("STATE_CAMERA");
            fragment.processing = false;
        } else if (id == R.id.PickMediaFragment) {
            fragment.viewModel.setState("STATE_GALLERY");
            fragment.processing = false;
        } else if (id == R.id.PickFaceFragment) {
            fragment.viewModel.setState("STATE_PICK_FACE");
        }
    }
}
