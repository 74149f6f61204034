/*
 * Serves two unrelated callbacks from the same two slots, and the role depends on what the
 * constructor was given. As a fragment result listener, it reacts to the camera's media result by
 * logging the media type and then navigating. As a task continuation, it asks a Firebase Remote
 * Config fetch handler to fetch if the cache has expired.
 */
package app.camera.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;

import com.valtelin.client.cartoon.profile.p3d.R;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import enums.EnumOrdinals;

import tasks.TaskContinuation;
import tasks.TaskResult;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Map;
import java.util.Objects;

public final class CameraResultListener implements FragmentResultListener, TaskContinuation {
    /**
     * target is either a PickPhotoFragment or a ConfigFetchHandler, and argument is a View or a
     * header map; each is cast inside its callback, so an instance works only through the matching
     * callback.
     */
    public final Object target;
    public final Object argument;

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {

        PickPhotoFragment fragment = (PickPhotoFragment) this.target;
        View view = (View) this.argument;

        Objects.requireNonNull(fragment);

        int index = bundle.getInt("RESULT_KEY_MEDIA_TYPE");

        // The bundle's int is used as an index into EnumOrdinals.values(2), and an index outside
        // that array throws.
        int value = EnumOrdinals.values(2)[index];

        Log.d("PickPhotoFragment", "camera for  ++++++++++++++++++++++++++++ " + AbtComponentFactory.describeMediaType(value));

        NavController navController = Navigation.findNavController(view);
        // A null value fails on unboxing. When the graph started at the camera, the camera screen
        // is popped back to; otherwise the camera opens with cameraParams.
        Boolean startFromCamera = fragment.viewModel.startFromCamera().getValue();

        if (startFromCamera) {
            navController.popBackStack();
        } else {
            navController.navigate(R.id.dg_action_camera, fragment.cameraParams, null, null);
        }

    }

    @Override
    public final Object then(TaskResult task) {

        ConfigFetchHandler config = (ConfigFetchHandler) this.target;
        Map customFetchHeaders = (Map) this.argument;


        // A zero minimum interval treats a cache of any age as expired for this call, so only
        // throttling can hold the fetch back.
        long minimumFetchIntervalInSeconds = 0L;

        return config.fetchIfCacheExpiredAndNotThrottled(task, minimumFetchIntervalInSeconds, customFetchHeaders);


    }

    public CameraResultListener(Object obj0, Object obj1) {
        super();
        this.target = obj0;
        this.argument = obj1;
    }

}
