package app.camera.ui;

import android.net.Uri;

import java.util.Objects;

public final class StartFromCameraObserver implements androidx.lifecycle.u_2 {
    public final PickPhotoFragment2 fragment;

    @Override
    public final void b(Object obj) {
        PickPhotoFragment2 pickPhotoFragment2 = this.fragment;
        int defaultIndex = PickPhotoFragment2.defaultIndex;
        Objects.requireNonNull(pickPhotoFragment2);
        // Acts only on true. It forwards the current picked URI, then clears the pending flag.
        if (((Boolean) obj).booleanValue()) {
            pickPhotoFragment2.onPickResult(pickPhotoFragment2.navController, pickPhotoFragment2.v(), (Uri) pickPhotoFragment2.viewModel.getPickedUri().d());
            pickPhotoFragment2.viewModel.setResultPending(false);
        }
    }

    public StartFromCameraObserver(PickPhotoFragment2 pickPhotoFragment2) {
        this.fragment = pickPhotoFragment2;
    }
}
