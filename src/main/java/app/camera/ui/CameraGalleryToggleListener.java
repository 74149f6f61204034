/*
 * Reads the current destination from the button's NavController, navigates to the other
 * destination with the fragment's stored arguments, and swaps the action button's icon. The click
 * path and the fragment-result path both go through onClick, so they behave the same.
 */
package app.camera.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.valtelin.client.cartoon.profile.p3d.R;

/**
 * Toggles between the picker and camera destinations. The button icon is set to show the other
 * destination. The camera's gallery button result toggles the same way.
 */
public final class CameraGalleryToggleListener implements View.OnClickListener, FragmentResultListener {
    /**
     * Supplies cameraParams, pickParams and the binding whose actionButton icon is swapped.
     */
    public final PickPhotoFragment fragment;

    public final View button;

    @Override
    public final void onClick(View view) {
        PickPhotoFragment fragment = this.fragment;
        View button = this.button;
        // The controller is found from the button, so the button must sit inside a NavHost's view
        // tree or this throws IllegalStateException.
        NavController controller = Navigation.findNavController(button);
        NavBackStackEntry currentEntry = controller.getCurrentBackStackEntry();
        // With no back stack entry, or with a destination that is neither the picker nor the
        // camera, the click does nothing.
        if (currentEntry != null) {
            final int destId = currentEntry.getDestination().getId();
            final int picker = R.id.PickMediaFragment;
            if (destId == picker) {
                controller.navigate(R.id.dg_action_camera, fragment.cameraParams, null, null);
                fragment.binding.actionButton.setImageResource(R.drawable.cf_ic_gallery);
            }
            else if (destId == R.id.CameraFragment) {
                controller.navigate(R.id.dg_action_gallery, fragment.pickParams, null, null);
                fragment.binding.actionButton.setImageResource(R.drawable.fe_ic_camera);
            }
        }
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // The request key and bundle are ignored, so any result is treated like a click.
        onClick(button);
    }

    public CameraGalleryToggleListener(final PickPhotoFragment fragment, final View button) {
        this.fragment = fragment;
        this.button = button;
    }
}
