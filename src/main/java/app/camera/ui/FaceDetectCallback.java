/*
 * Receives the face detection result on the main thread and decides how the face is chosen. The
 * Triple carries the image Uri, the detected faces and a bitmap. With more than one face it opens
 * the face picking destination and waits for the chosen index. Otherwise it applies the face
 * directly through pickFaceIndex.
 */
package app.camera.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import app.ads.ui.ViewModelUtils;
import app.util.Triple;

import com.valtelin.client.cartoon.profile.p3d.R;

import io.reactivex.functions.Consumer;

public final class FaceDetectCallback implements Consumer {
    public final PickPhotoFragment2 fragment;
    public final NavController navController;
    public final Uri uri;

    public FaceDetectCallback(PickPhotoFragment2 fragment, NavController navController, Uri uri) {
        this.fragment = fragment;
        this.navController = navController;
        this.uri = uri;
    }

    @Override
    public void accept(Object o) {
        Triple result = (Triple) o;
        // The loading indicator is hidden for every result, whatever the face count.
        fragment.hideLoading();
        double[][] faces = (double[][]) result.second;
        Uri faceUri = (Uri) result.first;
        Log.d("AbsPickPhotoFragment2", "uri " + faceUri + " faces: " + faces.length);
        if (faces.length > 1) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("ARG_PARAM_URI", faceUri);
            bundle.putSerializable("ARG_PARAM_FACES", faces);
            ViewModelUtils.putOwner(bundle, fragment.viewModelStoreOwner);
            Pair pair = fragment.buildTransitionExtras(fragment.viewModel.selectedViews.getValue());
            navController.navigate(R.id.dg_action_pick_face, bundle, (NavOptions) pair.second, (Navigator.Extras) pair.first);
            String title = fragment.viewModel.title.getValue();
            // The listener is tied to the view lifecycle, so a pick made after the view is
            // destroyed is not delivered. FaceItemClickListener posts its result under this same
            // key.
            fragment.requireActivity().getSupportFragmentManager().setFragmentResultListener("RESULT_KEY_FACE_INDEX", fragment.getViewLifecycleOwner(), new FaceResultListener(fragment, uri, result, faces));
        } else {
            // With one face, index 0 selects it; with none, pickFaceIndex applies an empty face
            // array.
            fragment.pickFaceIndex(uri, (Bitmap) result.third, faces, 0);
        }
    }
}
