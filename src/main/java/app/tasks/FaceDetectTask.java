/*
 * A Callable that decodes the image at uri, sampled to a 1024 by 1024 target, and runs the
 * fragment's detector on the result. It returns the uri, the faces and the bitmap together.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import app.camera.ui.PickPhotoFragment2;
import app.util.BitmapUtil;
import app.util.Triple;

import java.util.concurrent.Callable;

/**
 * Decodes the picked image and finds its faces with the host's detector. The result is
 * Triple(uri, double[][] faces, bitmap); no face throws an exception without a message, which
 * the error handler shows as the no-face text.
 */
public final class FaceDetectTask implements Callable<Triple> {
    public final PickPhotoFragment2 fragment;
    public final Uri uri;

    public FaceDetectTask(PickPhotoFragment2 fragment, Uri uri, int kind) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public Triple call() throws Exception {
        // requireContext throws IllegalStateException once the fragment is no longer attached, so
        // this must run while it still is.
        Context context = fragment.requireContext();
        // Decoding at a sampled size limits the memory taken by large photos before detection.
        Bitmap bitmap = BitmapUtil.decodeSampled(context, uri, new Size(1024, 1024));
        double[][] faces = fragment.getHelper().detectLandmarks(context, bitmap);
        // A null result and an empty one both count as no face.
        if (faces == null || faces.length == 0) {
            throw new IllegalStateException();
        }
        return new Triple(uri, faces, bitmap);
    }
}
