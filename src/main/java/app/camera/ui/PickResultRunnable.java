/*
 * Runs a pick result later. It copies the URI found under RESULT_KEY_URI into a new bundle under
 * KEY_URI. It then calls publishResult with the nav controller found from the stored view and the
 * parent fragment manager.
 */
package app.camera.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.navigation.Navigation;

import java.util.Objects;

public final class PickResultRunnable implements Runnable {
    public final PickPhotoFragment fragment;
    public final Bundle resultBundle;
    public final View view;

    @Override
    public final void run() {
        PickPhotoFragment pickPhotoFragment = this.fragment;
        Bundle bundle = this.resultBundle;
        View view = this.view;
        Objects.requireNonNull(pickPhotoFragment);
        Log.d("PickPhotoFragment", "result ++++++++++++++++++++++++++++");
        Bundle args = new Bundle();
        // Only the URI carries over; every other entry of the incoming bundle is dropped.
        args.putParcelable("KEY_URI", bundle.getParcelable("RESULT_KEY_URI"));
        // The stored view must carry a NavController, or findNavController throws.
        pickPhotoFragment.publishResult(Navigation.findNavController(view), pickPhotoFragment.getParentFragmentManager(), args);
    }

    public PickResultRunnable(PickPhotoFragment pickPhotoFragment, Bundle bundle, View view) {
        this.fragment = pickPhotoFragment;
        this.resultBundle = bundle;
        this.view = view;
    }
}
