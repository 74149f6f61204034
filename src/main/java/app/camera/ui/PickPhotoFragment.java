package app.camera.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.measurement.w2;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Hosts the gallery and camera pickers in one nested navigation graph and republishes their
 * results under PickPhotoFragment keys.
 */
public class PickPhotoFragment extends androidx.fragment.app.n_2 {
    public static final int ZERO_VALUE = 0;
    public androidx.fragment.app.i0_2 bindings;
    /**
     * Start arguments for the gallery and camera destinations. M fills both before O reads them.
     */
    public Bundle pickParams = new Bundle();
    public Bundle cameraParams = new Bundle();
    public PickPhotoViewModel viewModel;

    public static final class PickPhotoViewModel extends androidx.lifecycle.h0_2 {
        public androidx.lifecycle.a0_2 savedState;

        public PickPhotoViewModel(androidx.lifecycle.a0_2 savedState) {
            this.savedState = savedState;
        }

        public final LiveData<Boolean> startFromCamera() {
            // Yields false when the saved state holds no value for the key.
            return this.savedState.c("PickPhotoFragment.ARG_PARAM_START_FROM_CAMERA", Boolean.FALSE);
        }
    }

    @Override
    public final void M(Bundle bundle) {
        super.M(bundle);
        this.viewModel = (PickPhotoViewModel) c7.b_2.g(this, f, 0).a(PickPhotoViewModel.class);
        this.pickParams.putBoolean("KEY_SHOW_CAMERA_BUTTON", true);
        // Gallery video stays off unless enabled. Photo enabling reads the camera-photo key, so
        // one flag governs photos in both pickers.
        this.pickParams.putBoolean("ARG_PARAM_ENABLE_VIDEO", ((Boolean) this.viewModel.savedState.c("PickPhotoFragment.ARG_PARAM_ENABLE_GALLERY_VIDEO", Boolean.FALSE).d()).booleanValue());
        this.pickParams.putBoolean("ARG_PARAM_ENABLE_PHOTO", ((Boolean) this.viewModel.savedState.c("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_PHOTO", Boolean.TRUE).d()).booleanValue());
        this.cameraParams.putBoolean("ARG_ENABLE_GALLERY_BUTTON", true);
        // Facing defaults to 1 when unset.
        this.cameraParams.putInt("ARG_CAMERA_FACING", ((Integer) this.viewModel.savedState.c("PickPhotoFragment.ARG_PARAM_CAMERA_FACING", 1).d()).intValue());
        this.cameraParams.putBoolean("ARG_ENABLE_PHOTO", ((Boolean) this.viewModel.savedState.c("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_PHOTO", Boolean.TRUE).d()).booleanValue());
        this.cameraParams.putBoolean("ARG_ENABLE_VIDEO", ((Boolean) this.viewModel.savedState.c("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_VIDEO", Boolean.FALSE).d()).booleanValue());
    }

    @Override
    public final View O(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_pick_photo, viewGroup, false);
        // missingId follows the view being looked up, so the exception names the first absent one.
        int missingId = R.id.cf_loading_mask;
        FrameLayout frameLayout = (FrameLayout) w2.g(root, R.id.cf_loading_mask);
        if (frameLayout != null) {
            missingId = R.id.cf_loading_text;
            TextView textView = (TextView) w2.g(root, R.id.cf_loading_text);
            if (textView != null) {
                missingId = R.id.fab;
                FloatingActionButton floatingActionButton = (FloatingActionButton) w2.g(root, R.id.fab);
                if (floatingActionButton != null) {
                    this.bindings = new androidx.fragment.app.i0_2((CoordinatorLayout) root, frameLayout, textView, floatingActionButton);
                    final View naviView = root.findViewById(R.id.dg_navi);
                    Log.d("PickPhotoFragment", "fragment view " + naviView + " start from camera: " + this.viewModel.startFromCamera().d());
                    final c3.i_2 navController = c3.f0_2.a(naviView);
                    final FragmentManager manager = g0().z();
                    Bundle args = this.pickParams;
                    final c3.w_2 graph = navController.l().b(R.navigation.cf_navi_pick_from_gallery);
                    // Starting from camera swaps in the camera arguments and moves the start
                    // destination to CameraFragment before the graph is set.
                    if (((Boolean) this.viewModel.startFromCamera().d()).booleanValue()) {
                        args = this.cameraParams;
                        graph.E(R.id.CameraFragment);
                    }
                    navController.x(graph, args);
                    // Listeners for both pickers are registered whichever destination starts the
                    // graph.
                    manager.g0("CFCameraFragment.RESULT_IMAGE", C(), new t.t0_2(this, naviView, 2));
                    manager.g0("CFPickFragment.RESULT_IMAGE", C(), new PickResultListener(this, naviView));
                    manager.g0("CFCameraFragment.RESULT_VIDEO", C(), new i0.e_2(this));
                    manager.g0("CFPickFragment.RESULT_VIDEO", C(), new t.b1_2(this, 5));
                    manager.g0("CFPickFragment.RESULT_CAMERA", C(), new CameraResultListener(this, naviView));
                    manager.g0("CFCameraFragment.RESULT_GALLERY_BUTTON", C(), new r0.y0_2(this, naviView));
                    ((FloatingActionButton) this.bindings.d).setOnClickListener(new CameraGalleryToggleListener(this, naviView));
                    return (CoordinatorLayout) this.bindings.a;
                }
            }
        }
        // Reached only when one of the three bound views is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * RESULT_IMAGE is always sent first. With face picking enabled, the same bundle is sent again
     * for detection, the loading mask is shown, and FaceResultHandler waits for
     * EVENT_ON_FACE_DETECTED.
     */
    public final void publishResult(c3.i_2 navController, FragmentManager fragmentManager, Bundle bundle) {
        fragmentManager.f0("PickPhotoFragment.RESULT_IMAGE", bundle);
        if (((Boolean) this.viewModel.savedState.c("PickPhotoFragment.ARG_PARAM_ENABLE_PICK_FACE", Boolean.FALSE).d()).booleanValue()) {
            Log.d("PickPhotoFragment", "RESULT_IMAGE_ON_DETECT_FACE " + fragmentManager);
            fragmentManager.f0("PickPhotoFragment.RESULT_IMAGE_ON_DETECT_FACE", bundle);
            ((TextView) this.bindings.c).setText(R.string.action_loading_text);
            ((FrameLayout) this.bindings.b).setVisibility(0);
            fragmentManager.g0("PickGalleryCameraFragment.EVENT_ON_FACE_DETECTED", C(), new FaceResultHandler(this, navController));
        }
    }
}
