/*
 * An RxJava error consumer that turns a failure into a fragment result.
 */
package mc;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import io.reactivex.functions.Consumer;

/**
 * Posts a failed face detection to the manager as "PickGalleryCameraFragment.EVENT_ON_FACE_DETECTED"
 * with the error message under KEY_ERROR and no faces.
 */
public final class FaceDetectErrorPoster implements Consumer<Throwable> {
    public final FragmentManager manager;

    public FaceDetectErrorPoster(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Throwable error) {
        Bundle bundle = new Bundle();
        // getMessage can be null, in which case the key holds null.
        bundle.putString("KEY_ERROR", error.getMessage());
        // A listener for this key receives the bundle; if none is registered yet the manager keeps
        // it, and a newer result replaces it.
        manager.setFragmentResult("PickGalleryCameraFragment.EVENT_ON_FACE_DETECTED", bundle);
    }
}
