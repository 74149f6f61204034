/*
 * Takes the index of a chosen face and posts a fragment result to the pick-photo fragment's parent
 * fragment manager. The result holds that face's coordinate array, the index and the source image
 * URI.
 */
package app.camera.ui;

import android.net.Uri;
import android.os.Bundle;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class FacePickedCallback implements Function1<Object, Object> {
    public final PickPhotoFragment fragment;
    public final double[][] faces;
    public final Uri uri;

    @Override
    public final Object invoke(Object obj) {
        PickPhotoFragment pickPhotoFragment = this.fragment;
        double[][] faces = this.faces;
        Uri uri = this.uri;
        // The argument must be a boxed Integer, or the cast throws ClassCastException.
        int intValue = ((Integer) obj).intValue();
        Objects.requireNonNull(pickPhotoFragment);
        Bundle bundle = new Bundle();
        // An index outside faces throws ArrayIndexOutOfBoundsException before any result is
        // posted.
        bundle.putDoubleArray("KEY_PICKED_FACE", faces[intValue]);
        bundle.putInt("KEY_PICKED_INDEX", intValue);
        bundle.putParcelable("KEY_URI", uri);
        // Only listeners registered on the parent manager for this key receive the bundle. invoke
        // always returns null.
        pickPhotoFragment.getParentFragmentManager().setFragmentResult("PickPhotoFragment.RESULT_IMAGE_ON_FACE_PICKED", bundle);
        return null;
    }

    public FacePickedCallback(PickPhotoFragment pickPhotoFragment, double[][] faces, Uri uri) {
        this.fragment = pickPhotoFragment;
        this.faces = faces;
        this.uri = uri;
    }
}
