/*
 * Reads the image at uri on the calling thread, runs landmark detection on it, and returns the
 * uri, the faces and the bitmap together in one Triple.
 */
package z;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;

import androidx.fragment.app.Fragment;

import app.retina.RetinaDetector;
import app.util.BitmapUtil;
import app.util.Triple;

import java.util.concurrent.Callable;

/**
 * Decodes the picked image and finds its faces. The result is Triple(uri, double[][] faces,
 * bitmap); a picture without faces gives an empty array.
 */
public final class DetectFaceCallable implements Callable<Triple> {
    public final Fragment fragment;
    public final Uri uri;

    public DetectFaceCallable(Fragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public Triple call() throws Exception {
        Context context = fragment.requireContext();
        // An unreadable file makes this decode throw an IOException, which call() passes on to
        // whoever runs the task.
        Bitmap bitmap = BitmapUtil.decodeSampled(context, uri, new Size(1024, 1024));
        double[][] faces = new RetinaDetector().detectLandmarks(context, bitmap);
        // A null detection is replaced by an empty array, so callers can check the length alone.
        return new Triple(uri, faces == null ? new double[0][] : faces, bitmap);
    }
}
