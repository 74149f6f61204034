/*
 * Watches a boolean flag on the second pick-photo fragment. When the flag is true, it passes the
 * view model's image URI to onPickResult and then clears the busy state.
 */
package app.camera.ui;

import android.net.Uri;

import java.util.Objects;

public final class StartFromCameraObserver implements androidx.lifecycle.Observer {
    public final PickPhotoFragment2 fragment;

    @Override
    public final void onChanged(Object obj) {
        PickPhotoFragment2 pickPhotoFragment2 = this.fragment;
        Objects.requireNonNull(pickPhotoFragment2);
        // False leaves the busy state untouched. A null value throws on unboxing.
        if (((Boolean) obj).booleanValue()) {
            pickPhotoFragment2.onPickResult(pickPhotoFragment2.navController, pickPhotoFragment2.getParentFragmentManager(), (Uri) pickPhotoFragment2.viewModel.getImageUri().getValue());
            pickPhotoFragment2.viewModel.setBusy(false);
        }
    }

    public StartFromCameraObserver(PickPhotoFragment2 pickPhotoFragment2) {
        this.fragment = pickPhotoFragment2;
    }
}
