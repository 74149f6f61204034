package app.camera.ui;

import android.view.View;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.navigation.NavEntry;
import app.navigation.NavLookup;
import app.navigation.NavigationController;

/**
 * Toggles between the picker and camera destinations. The button icon is set to show the other
 * destination.
 */
public final class CameraGalleryToggleListener implements View.OnClickListener {
    public final PickPhotoFragment fragment;

    public final View button;

    @Override
    public final void onClick(View view) {
        PickPhotoFragment fragment = this.fragment;
        View button = this.button;
        NavigationController controller = NavLookup.find(button);
        NavEntry currentEntry = controller.currentEntry();
        // With no current entry, or on any other destination, a click does nothing.
        if (currentEntry != null) {
            final int destId = currentEntry.destination.id;
            final int picker = R.id.PickMediaFragment;
            if (destId == picker) {
                // From the picker it goes to the camera with cameraParams and shows the gallery
                // icon for the way back.
                controller.navigate(R.id.dg_action_camera, fragment.cameraParams, null, null);
                ((FloatingActionButton) fragment.bindings.actionButton).setImageResource(R.drawable.cf_ic_gallery);
            }
            else if (destId == R.id.CameraFragment) {
                controller.navigate(R.id.dg_action_gallery, fragment.pickParams, null, null);
                ((FloatingActionButton) fragment.bindings.actionButton).setImageResource(R.drawable.fe_ic_camera);
            }
        }
    }

    public CameraGalleryToggleListener(final PickPhotoFragment fragment, final View button) {
        this.fragment = fragment;
        this.button = button;
    }
}
