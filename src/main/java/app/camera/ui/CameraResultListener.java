package app.camera.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;

import com.valtelin.client.cartoon.profile.p3d.R;

import nav.NavController;
import nav.NavigationUtil;

import support.MediaTypeHelper;

import tasks.TaskContinuation;
import tasks.TaskResult;

import java.util.Map;
import java.util.Objects;

/**
 * The callback that runs decides the roles. For fragment results, target and argument are the
 * fragment and view; for then() they are the config and map.
 */
public final class CameraResultListener implements FragmentResultListener, TaskContinuation {
    public final Object target;
    public final Object argument;

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {

        PickPhotoFragment fragment = (PickPhotoFragment) this.target;
        View view = (View) this.argument;

        int j = PickPhotoFragment.ZERO_VALUE;
        Objects.requireNonNull(fragment);

        int index = bundle.getInt("RESULT_KEY_MEDIA_TYPE");

        // getInt gives 0 for a missing key. An index outside the values array throws
        // ArrayIndexOutOfBoundsException.
        int value = MediaTypeHelper.values(2)[index];

        Log.d("PickPhotoFragment", "camera for  ++++++++++++++++++++++++++++ " + MediaTypeNames.nameOf(value));

        NavController navController = NavigationUtil.findNavController(view);
        // A null value fails on unboxing. In multiple selection the camera screen is popped;
        // otherwise the camera opens with cameraParams.
        Boolean multiple = (Boolean) fragment.viewModel.multipleSelection().d();

        if (multiple) {
            navController.popBackStack();
        } else {
            navController.navigate(R.id.dg_action_camera, fragment.cameraParams, null, null);
        }

    }

    @Override
    public final Object then(TaskResult arrow) {

        com.google.firebase.remoteconfig.internal.b_2 config = (com.google.firebase.remoteconfig.internal.b_2) this.target;
        Map map = (Map) this.argument;


        long l = 0L;
        int[] iArray = com.google.firebase.remoteconfig.internal.b_2.j;

        return config.c(arrow, l, map);


    }

    public CameraResultListener(Object obj0, Object obj1) {
        super();
        this.target = obj0;
        this.argument = obj1;
    }

}
