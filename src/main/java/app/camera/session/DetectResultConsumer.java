/*
 * An RxJava consumer that turns a detection Triple into a fragment result. A listener registered
 * for that request key receives the bundle once its lifecycle is at least started. A second result
 * under the same key before delivery replaces this one.
 */
package app.camera.session;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.util.Triple;

import io.reactivex.functions.Consumer;

/**
 * Posts a face detection result, Triple(uri, faces, bitmap), to the manager as
 * "PickGalleryCameraFragment.EVENT_ON_FACE_DETECTED" with KEY_URI and KEY_DETECTED_FACES.
 */
public final class DetectResultConsumer implements Consumer<Triple> {
    public final FragmentManager manager;

    public DetectResultConsumer(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Triple result) {
        Bundle bundle = new Bundle();
        // first must be a Uri and second a double[][], or the casts throw ClassCastException; the
        // bitmap in the third slot is not put in the bundle.
        bundle.putParcelable("KEY_URI", (Uri) result.first);
        // Stored as Serializable, which every Java array is.
        bundle.putSerializable("KEY_DETECTED_FACES", (double[][]) result.second);
        manager.setFragmentResult("PickGalleryCameraFragment.EVENT_ON_FACE_DETECTED", bundle);
    }
}
