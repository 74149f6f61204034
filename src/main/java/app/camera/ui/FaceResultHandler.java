/*
 * Serves three unrelated roles from two slots. As a fragment result listener, it handles face
 * detection for a picked photo: it hides the progress overlay, then pops back with a snackbar when
 * no faces came back. When faces did come back, it passes the photo on, going through a
 * face-picker screen if there are several. As a function, it builds a new parameter map from a
 * request's values with one keyed entry added. As a task continuation, it records the outcome of a
 * Firebase Remote Config fetch in the metadata preferences.
 */
package app.camera.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentResultListener;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.snackbar.Snackbar;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import maps.MapUtils;

import androidx.navigation.NavController;

import params.ParamMap;
import params.ParamSource;

import requests.RequestFactory;

import results.ValueResult;

import support.FaceIndexListener;

import tasks.TaskContinuation;
import tasks.TaskResult;

import java.util.Date;
import java.util.Objects;
import java.util.function.Function;

public final class FaceResultHandler implements FragmentResultListener, Function, TaskContinuation {

    /**
     * The pair is cast inside each callback: PickPhotoFragment with NavController,
     * RequestFactory.KeyedHandler with a message id, or ConfigFetchHandler with the fetch Date.
     */
    public final Object target;

    public final Object data;

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {

        PickPhotoFragment fragment = (PickPhotoFragment) this.target;
        NavController navController = (NavController) this.data;

        FrameLayout progressBar = fragment.binding.progress;
        progressBar.setVisibility(View.GONE);

        // Face bounds arrive as rows of doubles, one row per face; a null or empty array counts as
        // no face found.
        double[][] boundsList = (double[][]) bundle.getSerializable("KEY_DETECTED_FACES");


        if (boundsList==null || boundsList.length == 0) {
            navController.popBackStack();

            // An error text sent in the bundle takes priority; the no-face string is used only
            // when the bundle has none.
            String error = bundle.getString("KEY_ERROR");
            if (error == null) {
                error = fragment.getString(R.string.toast_no_face_found);
            }
            Log.d("PickPhotoFragment", "show snackbar");
            Snackbar.make(fragment.getView(), error, Snackbar.LENGTH_LONG).show();
        } else {
            Uri uri = (Uri) bundle.getParcelable("KEY_URI");

            Log.d("PickPhotoFragment", "uri " + uri + " faces: " + boundsList.length);

            FacePickedCallback facePickedCallback = new FacePickedCallback(fragment, boundsList, uri);
            // For example, with three rows the picker opens with the uri and all three rows, while
            // with exactly one row face 0 is used at once.
            int size = boundsList.length;

            // Several faces: let the user pick one; a single face is used directly
            if (size > 1) {

                Bundle bundle2 = new Bundle();

                bundle2.putParcelable("ARG_PARAM_URI", uri);

                bundle2.putSerializable("ARG_PARAM_FACES", boundsList);


                navController.navigate(R.id.dg_action_pick_face, bundle2, null, null);

                PickPhotoFragment pickPhotoFragment = fragment;

                // The picker's index result reaches facePickedCallback through FaceIndexListener,
                // which is registered right after navigating and tied to this fragment's view
                // lifecycle.
                pickPhotoFragment.requireActivity().getSupportFragmentManager().setFragmentResultListener("RESULT_KEY_FACE_INDEX", pickPhotoFragment.getViewLifecycleOwner(), new FaceIndexListener(facePickedCallback));

            } else {
                facePickedCallback.invoke(0);
            }
        }
    }

    @Override
    public final Object apply(Object obj) {

        RequestFactory.KeyedHandler handler = (RequestFactory.KeyedHandler) this.target;

        Object messageId = this.data;

        ParamSource request = (ParamSource) obj;

        ParamMap contentValues = new ParamMap(MapUtils.copyOf(request.getValues()), false);

        // handler.key maps to the message id in the new map, which is returned wrapped in a
        // ValueResult.
        contentValues.put(handler.key, messageId);

        return new ValueResult(contentValues);
    }

    @Override
    public final Object then(TaskResult task) {

        ConfigFetchHandler config = (ConfigFetchHandler) this.target;

        Date fetchTime = (Date) this.data;

        Objects.requireNonNull(config);

        // Success stores status -1 and the fetch time in milliseconds. A throttling failure stores
        // 2, any other failure stores 1, and a failed task with no exception writes nothing. Each
        // write holds frcInfoLock, so metadata updates do not interleave.
        if (task.isSuccessful()) {
            final ConfigMetadataClient metadata = config.frcMetadata;
            synchronized (metadata.frcInfoLock) {
                metadata.frcMetadata.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    final ConfigMetadataClient metadata = config.frcMetadata;
                    synchronized (metadata.frcInfoLock) {
                        metadata.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    final ConfigMetadataClient metadata = config.frcMetadata;
                    synchronized (metadata.frcInfoLock) {
                        metadata.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // The same task is returned, so later continuations see this fetch's own outcome.
        return task;
    }

    public FaceResultHandler(Object obj0, Object obj1) {
        super();
        this.target = obj0;
        this.data = obj1;
    }
}
