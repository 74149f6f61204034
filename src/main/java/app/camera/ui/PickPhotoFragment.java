/*
 * Hosts a navigation graph that starts on either the gallery or the camera and collects image and
 * video results from both. onCreate builds two argument bundles from the view model's saved state.
 * onCreateView picks the start destination and one of those bundles, then registers result
 * listeners on the activity's fragment manager. publishResult re-posts an image result to the
 * parent fragment manager. When face picking is enabled, it also starts face detection and shows
 * the loading mask.
 */
package app.camera.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import app.ads.ui.ViewModelUtils;
import app.camera.session.CallbackAdapter;
import app.measurement.Logger;

import databinding.FragmentPickPhotoBinding;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PickPhotoFragment extends Fragment {
    public FragmentPickPhotoBinding binding;
    /**
     * Start arguments for the gallery and camera destinations. onCreate fills both before
     * onCreateView reads them.
     */
    public Bundle pickParams = new Bundle();
    public Bundle cameraParams = new Bundle();
    public PickPhotoViewModel viewModel;

    /**
     * Wraps a SavedStateHandle. startFromCamera returns a live flag whose value is false when the
     * key was never set.
     */
    public static final class PickPhotoViewModel extends ViewModel {
        public SavedStateHandle savedState;

        public PickPhotoViewModel(SavedStateHandle savedState) {
            this.savedState = savedState;
        }

        public final LiveData<Boolean> startFromCamera() {
            return this.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_START_FROM_CAMERA", Boolean.FALSE);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each flag below reads saved state with getLiveData(key, default), so an absent key
        // yields the given default instead of null.
        this.viewModel = ViewModelUtils.createAncestorProvider(this, getArguments(), 0).get(PickPhotoViewModel.class);
        this.pickParams.putBoolean("KEY_SHOW_CAMERA_BUTTON", true);
        this.pickParams.putBoolean("ARG_PARAM_ENABLE_VIDEO", this.viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_ENABLE_GALLERY_VIDEO", Boolean.FALSE).getValue().booleanValue());
        this.pickParams.putBoolean("ARG_PARAM_ENABLE_PHOTO", this.viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_PHOTO", Boolean.TRUE).getValue().booleanValue());
        this.cameraParams.putBoolean("ARG_ENABLE_GALLERY_BUTTON", true);
        // Camera facing falls back to 1 when no argument sets it.
        this.cameraParams.putInt("ARG_CAMERA_FACING", this.viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_CAMERA_FACING", 1).getValue().intValue());
        this.cameraParams.putBoolean("ARG_ENABLE_PHOTO", this.viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_PHOTO", Boolean.TRUE).getValue().booleanValue());
        this.cameraParams.putBoolean("ARG_ENABLE_VIDEO", this.viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_ENABLE_CAMERA_VIDEO", Boolean.FALSE).getValue().booleanValue());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_pick_photo, viewGroup, false);
        // missingId always names the view being checked, so the exception at the end reports the
        // first required view that is absent. For example, if the mask exists but the text view
        // does not, it reports cf_loading_text.
        int missingId = R.id.cf_loading_mask;
        FrameLayout frameLayout = (FrameLayout) Logger.findChildViewById(root, R.id.cf_loading_mask);
        if (frameLayout != null) {
            missingId = R.id.cf_loading_text;
            TextView textView = (TextView) Logger.findChildViewById(root, R.id.cf_loading_text);
            if (textView != null) {
                missingId = R.id.fab;
                FloatingActionButton floatingActionButton = (FloatingActionButton) Logger.findChildViewById(root, R.id.fab);
                if (floatingActionButton != null) {
                    this.binding = new FragmentPickPhotoBinding((CoordinatorLayout) root, frameLayout, textView, floatingActionButton);
                    final View naviView = root.findViewById(R.id.dg_navi);
                    Log.d("PickPhotoFragment", "fragment view " + naviView + " start from camera: " + this.viewModel.startFromCamera().getValue());
                    // naviView must carry a NavController, or findNavController throws.
                    final NavController navController = Navigation.findNavController(naviView);
                    final FragmentManager manager = requireActivity().getSupportFragmentManager();
                    Bundle args = this.pickParams;
                    // By default the graph keeps its own start destination and receives
                    // pickParams. Starting from the camera swaps the start to CameraFragment with
                    // cameraParams. The start destination is set before setGraph so that the swap
                    // takes effect.
                    final NavGraph graph = navController.getNavInflater().inflate(R.navigation.cf_navi_pick_from_gallery);
                    if (this.viewModel.startFromCamera().getValue().booleanValue()) {
                        args = this.cameraParams;
                        graph.setStartDestination(R.id.CameraFragment);
                    }
                    navController.setGraph(graph, args);
                    // Listeners are tied to the view lifecycle, so they stop when the view is
                    // destroyed. Camera and gallery image results share one handler type. The two
                    // video results use CallbackAdapter with different mode values.
                    manager.setFragmentResultListener("CFCameraFragment.RESULT_IMAGE", getViewLifecycleOwner(), new PickResultListener(this, naviView));
                    manager.setFragmentResultListener("CFPickFragment.RESULT_IMAGE", getViewLifecycleOwner(), new PickResultListener(this, naviView));
                    manager.setFragmentResultListener("CFCameraFragment.RESULT_VIDEO", getViewLifecycleOwner(), new CallbackAdapter(this, 0));
                    manager.setFragmentResultListener("CFPickFragment.RESULT_VIDEO", getViewLifecycleOwner(), new CallbackAdapter(this, 5));
                    manager.setFragmentResultListener("CFPickFragment.RESULT_CAMERA", getViewLifecycleOwner(), new CameraResultListener(this, naviView));
                    manager.setFragmentResultListener("CFCameraFragment.RESULT_GALLERY_BUTTON", getViewLifecycleOwner(), new CameraGalleryToggleListener(this, naviView));
                    // The floating button runs the same toggle that the camera's gallery-button
                    // result triggers.
                    this.binding.actionButton.setOnClickListener(new CameraGalleryToggleListener(this, naviView));
                    return this.binding.root;
                }
            }
        }
        // Reached only when one of the three required views is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * RESULT_IMAGE is always posted first. The face-detection branch needs onCreateView to have
     * run, because it uses binding and getViewLifecycleOwner, which throws when there is no view.
     */
    public final void publishResult(NavController navController, FragmentManager fragmentManager, Bundle bundle) {
        fragmentManager.setFragmentResult("PickPhotoFragment.RESULT_IMAGE", bundle);
        if (this.viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_ENABLE_PICK_FACE", Boolean.FALSE).getValue().booleanValue()) {
            Log.d("PickPhotoFragment", "RESULT_IMAGE_ON_DETECT_FACE " + fragmentManager);
            fragmentManager.setFragmentResult("PickPhotoFragment.RESULT_IMAGE_ON_DETECT_FACE", bundle);
            this.binding.loadingText.setText(R.string.action_loading_text);
            this.binding.progress.setVisibility(View.VISIBLE);
            // FaceResultHandler receives the detection outcome together with the nav controller.
            // Registering again for the same key replaces the earlier listener.
            fragmentManager.setFragmentResultListener("PickGalleryCameraFragment.EVENT_ON_FACE_DETECTED", getViewLifecycleOwner(), new FaceResultHandler(this, navController));
        }
    }
}
