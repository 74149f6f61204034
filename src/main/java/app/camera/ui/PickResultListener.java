/*
 * Handles a picked-photo result by copying the uri out of the incoming bundle under a new key. It
 * hands that bundle to the fragment's publishResult, together with a navigation controller found
 * from the stored view and the fragment's parent fragment manager.
 */
package app.camera.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.util.Objects;

public final class PickResultListener implements FragmentResultListener {

    public final PickPhotoFragment fragment;
    public final View view;

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {

        PickPhotoFragment pickPhotoFragment = fragment;
        View view = this.view;

        Objects.requireNonNull(pickPhotoFragment);

        Log.d("PickPhotoFragment", "result ++++++++++++++++++++++++++++");

        Bundle bundle2 = new Bundle();
        // The uri moves from RESULT_KEY_URI to KEY_URI, the key FaceResultHandler reads its uri
        // from, and a missing uri is passed on as null.
        Parcelable uri = bundle.getParcelable("RESULT_KEY_URI");
        bundle2.putParcelable("KEY_URI", uri);
        // The controller is looked up from the view saved at construction, so that view must still
        // sit inside a navigation host, or the lookup throws.
        NavController navController = Navigation.findNavController(view);
        pickPhotoFragment.publishResult(navController, pickPhotoFragment.getParentFragmentManager(), bundle2);

    }

    public PickResultListener(PickPhotoFragment pickPhotoFragment, View view) {
        super();
        this.fragment = pickPhotoFragment;
        this.view = view;
    }
}
