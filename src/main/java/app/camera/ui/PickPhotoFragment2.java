/*
 * Base fragment for picking a photo; it hosts a nested navigation graph that starts at the camera
 * or the gallery and can step to a face picking screen. onCreate resolves the view model and the
 * owner passed to nested screens, and onCreateView builds the graph and transitions. onViewCreated
 * stores the nested controller, adds the destination listener and observes the view model, and
 * onDestroyView removes the listener and disables back handling. A picked image goes through
 * onPickResult, face detection on an io thread, FaceDetectCallback and pickFaceIndex to applyFace.
 */
package app.camera.ui;

import app.ads.ui.ViewModelUtils;
import app.callbacks.FirstFragmentObserver;
import app.callbacks.GalleryObserver;
import app.callbacks.ProfileStateObserver;
import app.photopick.PickPhotoModel;
import app.support.FragmentHelper;
import app.tasks.FaceDetectTask;
import app.ui.feedback.PickErrorSnackbarHandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class PickPhotoFragment2 extends Fragment {
    /**
     * Arguments for the gallery and camera start destinations; onCreateView puts the child view
     * model owner into both.
     */
    public Bundle startArgs = new Bundle();
    public Bundle cameraArgs = new Bundle();

    /**
     * The nested controller, assigned in onViewCreated; the back callback, openCamera, applyFace
     * and onDestroyView all use it.
     */
    public NavController navController;

    public PickPhotoModel viewModel;
    /**
     * Child owner derived from the argument owner type; it goes to nested screens in their
     * arguments and in the face picker bundle.
     */
    public ViewModelUtils.OwnerType viewModelStoreOwner;
    public static final int defaultIndex = 0;

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    public abstract void setupViews();

    public abstract FragmentHelper getHelper();

    public abstract void resetFaceState();

    public abstract void hideLoading();

    public abstract View getContainer();

    public abstract void prepareFaceDetect();

    /**
     * Back presses go to the nested controller. The callback is enabled in onViewCreated and
     * disabled in onDestroyView.
     */
    public OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Log.d("AbsPickPhotoFragment2", "handleOnBackPressed ooooooooooooooooooo");
            // The null check covers presses that arrive before onViewCreated assigns the
            // controller.
            NavController navController = PickPhotoFragment2.this.navController;
            if (navController != null) {
                navController.popBackStack();
            }
        }
    };

    /**
     * When the flow started at the camera, the camera is the graph's start destination, so popping
     * returns to it. Otherwise this navigates to the camera with cameraArgs and any selected views
     * as shared elements.
     */
    public void openCamera() {
        if (processing)
            return;
        processing = true;

        if (viewModel.getStartFromCamera().getValue()) {
            navController.popBackStack();
        } else {
            Pair<Navigator.Extras, NavOptions> extras = buildTransitionExtras(viewModel.selectedViews.getValue());
            navController.navigate(R.id.dg_action_camera, cameraArgs, extras.second, extras.first);
        }
        processing = false;
    }

    /**
     * Stores the Uri and marks the model busy. With face picking enabled, it resets face state and
     * runs FaceDetectTask on an io thread, handling the result or error on the main thread;
     * processing then stays set until NavDestinationListener clears it. Otherwise processing is
     * cleared at once.
     */
    public void onPickResult(NavController navController, FragmentManager fragmentManager, Uri uri) {
        if (processing)
            return;
        processing = true;

        viewModel.setImageUri(uri);
        Log.d("AbsPickPhotoFragment2", "result================" + uri);
        viewModel.setBusy(true);

        // Boolean.TRUE.equals treats a null value the same as false.
        if (Boolean.TRUE.equals(viewModel.savedState
                .getLiveData("PickPhotoModel.ARG_PARAM_ENABLE_PICK_FACE", Boolean.FALSE)
                .getValue())) {
            //启动检测人脸的逻辑
            Log.d("AbsPickPhotoFragment2", "RESULT_IMAGE_ON_DETECT_FACE " + fragmentManager);
            getString(R.string.action_loading_text);

            resetFaceState();
            FaceDetectTask task = new FaceDetectTask(this, uri, 2);
            Single single = Single.fromCallable(task).subscribeOn(Schedulers.io());
            Scheduler scheduler = AndroidSchedulers.mainThread();
            FaceDetectCallback onResult = new FaceDetectCallback(this, navController, uri);
            PickErrorSnackbarHandler onError = new PickErrorSnackbarHandler(this, navController);
            single.observeOn(scheduler).subscribe(onResult, onError);
        } else {
            processing = false;
        }

    }

    /**
     * Picks faces[index] when the index is in range and an empty array otherwise. For example,
     * three faces with index 1 pass faces[1], and zero faces pass an empty array.
     */
    public final void pickFaceIndex(Uri uri, Bitmap decode, double[][] faces, int index) {
        prepareFaceDetect();
        if (faces.length > 0 && faces.length > index) {
            applyFace(faces[index], uri);
        } else {
            applyFace(new double[0], uri);
        }
    }

    /**
     * The Uri and face are written to the view model before the gallery flag is set, so they are
     * already stored when that flag's observers run.
     */
    public final void applyFace(double[] face, Uri uri) {
        Log.d("AbsPickPhotoFragment2", "pickFace");
        Log.d("AbsPickPhotoFragment2", "pick face on " + navController.getCurrentDestination().getNavigatorName());
        viewModel.setImageUri(uri);
        viewModel.savedState.set("PickPhotoModel.KEY_FACE", face);
        viewModel.galleryEnabled.setValue(true);

    }

    /**
     * The owner type comes from the KEY_VIEW_MODEL_STORE_OWNER argument and falls back to PARENT
     * when there are no arguments. The view model comes from the provider for that root owner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        ViewModelUtils.OwnerType rootOwnerType = ViewModelUtils.OwnerType.PARENT;
        if (arguments != null) {
            rootOwnerType = ViewModelUtils.OwnerType.fromName(arguments.getString("KEY_VIEW_MODEL_STORE_OWNER"),
                    rootOwnerType);
        }
        viewModelStoreOwner = ViewModelUtils.getChildOwner(rootOwnerType);
        Log.d("AbsPickPhotoFragment2", "owner: " + rootOwnerType + " child owner: " + viewModelStoreOwner);
        viewModel = ViewModelUtils.createProviderForOwner(this, getArguments(),
                rootOwnerType)
                .get(PickPhotoModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.d("AbsPickPhotoFragment2", "oncreateview");
        //remember the owner and all initialize the view models argument
        View contentView = createContentView(layoutInflater, viewGroup);

        // Both bundles must carry the owner before setGraph below hands one of them to the start
        // destination.
        ViewModelUtils.putOwner(startArgs, viewModelStoreOwner);
        ViewModelUtils.putOwner(cameraArgs, viewModelStoreOwner);
        View container = getContainer();
        Log.d("AbsPickPhotoFragment2", "container:" + container);

        NavController navController = Navigation.findNavController(container);
        // Setup Navigation
        NavGraph graph = navController.getNavInflater()
                .inflate(R.navigation.nav_pick_from_gallery2);
        Bundle args;
        // The start destination and its arguments are chosen together: CameraFragment with
        // cameraArgs when starting from the camera, otherwise PickMediaFragment with startArgs.
        if (viewModel.getStartFromCamera().getValue()) {
            args = cameraArgs;
            graph.setStartDestination(R.id.CameraFragment);

        } else {
            args = startArgs;
            graph.setStartDestination(R.id.PickMediaFragment);
        }
        Log.d("AbsPickPhotoFragment2", "start graph:" + graph.hashCode());
        Log.d("AbsPickPhotoFragment2", "start bundle:" + startArgs);
        navController.setGraph(graph, args);
        Log.d("AbsPickPhotoFragment2", "start name" + navController.getCurrentDestination());
        Context context = requireContext();
        TransitionInflater transitionInflater = TransitionInflater.from(context);
        Transition transition = transitionInflater
                .inflateTransition(R.transition.change);

        // One inflated transition serves as both the shared element enter and return transition.
        setSharedElementReturnTransition(transition);
        setSharedElementEnterTransition(transition);
        setExitSharedElementCallback(new ExitSharedElementCallback());
        setEnterSharedElementCallback(new EnterSharedElementCallback());
        // The callback is registered with the view lifecycle owner, so the dispatcher drops it
        // when the view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        backCallback.setEnabled(false);
        // Removing the listener added for this view stops listeners from piling up on the
        // controller across views.
        navController.removeOnDestinationChangedListener(destinationListener);

    }

    /**
     * Set while a camera open or a pick is being handled; openCamera and onPickResult return early
     * while it is true.
     */
    public boolean processing = false;

    /** Added to the nested controller with each view and removed with it. */
    public NavDestinationListener destinationListener;

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("AbsPickPhotoFragment2", "on view created");
        navController = Navigation.findNavController(getContainer());
        // Re-enables the callback that onDestroyView disabled for an earlier view.
        backCallback.setEnabled(true);
        setupViews();
        NavController controller = navController;
        NavDestinationListener listener = destinationListener = new NavDestinationListener(this);
        // report the current destination to the new listener right away
        controller.addOnDestinationChangedListener(listener);

        // The title observer receives the state string that matches the start destination chosen
        // in onCreateView.
        String event = (viewModel.getStartFromCamera().getValue()) ? "STATE_CAMERA" : "STATE_GALLERY";
        // Each observer uses the view lifecycle owner, so it detaches when the view is destroyed.
        viewModel.busy.observe(getViewLifecycleOwner(), new StartFromCameraObserver(this));
        viewModel.facePickEnabled.observe(getViewLifecycleOwner(), new ProfileStateObserver(this, 1));
        viewModel.cameraEnabled.observe(getViewLifecycleOwner(), new FirstFragmentObserver(this, 1));
        viewModel.videoEnabled.observe(getViewLifecycleOwner(), new GalleryObserver(this, 1));
        viewModel.title.observe(getViewLifecycleOwner(), new StringMatchObserver(this, event));
    }


    /**
     * Builds shared element extras from view and name pairs in insertion order, and a repeated
     * view keeps its last name. Null or empty input yields null extras, and the NavOptions half is
     * always null.
     */
    public final Pair<Navigator.Extras, NavOptions> buildTransitionExtras(List<Pair<View, String>> elements) {
        FragmentNavigator.Extras extras = null;
        if (elements != null && elements.size() > 0) {
            Map<View, String> elementsMap = new LinkedHashMap<>();
            for (Pair<View, String> element : elements) {
                Log.d("AbsPickPhotoFragment2",
                        "transition:" + element + " name:" + element.second + " view:" + element.first);
                elementsMap.put(element.first, element.second);
            }
            extras = new FragmentNavigator.Extras(elementsMap);
        }
        return new Pair<>(extras, null);
    }
}
