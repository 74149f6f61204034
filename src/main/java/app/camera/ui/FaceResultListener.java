/*
 * Waits for a fragment result that carries a face index. It then calls pickFaceIndex on the second
 * pick-photo fragment with the stored URI, the bitmap in the face result's third slot and the face
 * array.
 */
package app.camera.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.util.Triple;

import java.util.Objects;

public final class FaceResultListener implements FragmentResultListener {
    public final Triple faceResult;
    public final double[][] faces;
    public final PickPhotoFragment2 fragment;
    public final Uri uri;

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        PickPhotoFragment2 pickPhotoFragment2 = this.fragment;
        Uri uri = this.uri;
        Triple faceResult = this.faceResult;
        double[][] faces = this.faces;
        Objects.requireNonNull(pickPhotoFragment2);
        // The request key is ignored. A bundle without RESULT_KEY_FACE_INDEX gives 0 from getInt,
        // so the first face is picked. A third slot that isn't a Bitmap throws ClassCastException.
        pickPhotoFragment2.pickFaceIndex(uri, (Bitmap) faceResult.third, faces, bundle.getInt("RESULT_KEY_FACE_INDEX"));
    }

    public FaceResultListener(PickPhotoFragment2 pickPhotoFragment2, Uri uri, Triple faceResult, double[][] faces) {
        this.fragment = pickPhotoFragment2;
        this.uri = uri;
        this.faceResult = faceResult;
        this.faces = faces;
    }
}
