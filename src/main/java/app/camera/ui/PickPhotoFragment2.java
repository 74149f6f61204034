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
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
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
import java.util.Objects;

import rx.android.AndroidSchedulers;
import rx.core.Scheduler;
import rx.core.Single;
import rx.exceptions.Exceptions;
import rx.observers.ConsumerSingleObserver;
import rx.operators.ObserveOnSingleObserver;
import rx.operators.SingleFromCallable;
import rx.schedulers.Schedulers;

/**
 * Hosts the pick-photo flow. It builds the nested graph starting at the camera or the gallery, and
 * routes a picked image through optional face detection into the shared view model.
 */
public abstract class PickPhotoFragment2 extends Fragment {
    /**
     * Both bundles get the child view model owner in onCreateView, so either start destination
     * resolves the same model.
     */
    public Bundle startArgs = new Bundle();
    public Bundle cameraArgs = new Bundle();

    public NavController navController;

    public PickPhotoModel viewModel;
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
     * disabled in Q.
     */
    public OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void a() {
            Log.d("AbsPickPhotoFragment2", "handleOnBackPressed ooooooooooooooooooo");
            NavController navController = PickPhotoFragment2.this.navController;
            if (navController != null) {
                navController.p();
            }
        }
    };

    /**
     * processing drops repeated taps while a navigation runs, and is cleared again before
     * returning.
     */
    public void openCamera() {
        if (processing)
            return;
        processing = true;

        // When the graph started at the camera, popping returns to it instead of pushing a second
        // camera destination.
        if ((Boolean) viewModel.getStartFromCamera().d()) {
            navController.p();
        } else {
            Pair<Navigator.Extras, NavOptions> extras = buildTransitionExtras(viewModel.selectedViews.d());
            navController.navigate(R.id.dg_action_camera, cameraArgs, extras.second, extras.first);
        }
        processing = false;
    }

    /**
     * Records the picked uri and, if face picking is enabled, starts detection. processing then
     * stays set until the destination listener clears it.
     */
    public void onPickResult(NavController navController, FragmentManager fragmentManager, Uri uri) {
        if (processing)
            return;
        processing = true;

        viewModel.setImageUri(uri);
        Log.d("AbsPickPhotoFragment2", "result================" + uri);
        viewModel.setBusy(true);

        if (Boolean.TRUE.equals(viewModel.savedState
                .c("PickPhotoModel.ARG_PARAM_ENABLE_PICK_FACE", Boolean.FALSE)
                .d())) {
            //启动检测人脸的逻辑
            Log.d("AbsPickPhotoFragment2", "RESULT_IMAGE_ON_DETECT_FACE " + fragmentManager);
            A(R.string.action_loading_text);

            resetFaceState();
            FaceDetectTask task = new FaceDetectTask(this, uri, 2);
            Single single = new SingleFromCallable<>(task).c(Schedulers.a);
            Scheduler scheduler = AndroidSchedulers.a();
            FaceDetectCallback onResult = new FaceDetectCallback(this, navController, uri);
            PickErrorSnackbarHandler onError = new PickErrorSnackbarHandler(this, navController);
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onResult, onError);
            Objects.requireNonNull(observer, "observer is null");
            // An NPE thrown while subscribing propagates unchanged. Any other throwable goes to
            // Exceptions.n and is then rethrown as an NPE carrying it as the cause.
            try {
                single.a(new ObserveOnSingleObserver<>(observer, scheduler));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.n(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        } else {
            // Without face picking there is no asynchronous step, so processing is released at
            // once.
            processing = false;
        }

    }

    /**
     * An empty face array or an out-of-range index falls back to an empty face, so applyFace
     * always receives a non-null array.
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
     * Stores the uri and face in the view model, then sets galleryEnabled so its observers react.
     */
    public final void applyFace(double[] face, Uri uri) {
        Log.d("AbsPickPhotoFragment2", "pickFace");
        Log.d("AbsPickPhotoFragment2", "pick face on " + navController.h().a_5);
        viewModel.setImageUri(uri);
        viewModel.savedState.e("PickPhotoModel.KEY_FACE", face);
        viewModel.galleryEnabled.k(true);

    }

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        Bundle arguments = f;
        ViewModelUtils.OwnerType rootOwnerType = ViewModelUtils.OwnerType.PARENT;
        if (arguments != null) {
            rootOwnerType = ViewModelUtils.OwnerType.fromName(arguments.getString("KEY_VIEW_MODEL_STORE_OWNER"),
                    rootOwnerType);
        }
        viewModelStoreOwner = ViewModelUtils.getChildOwner(rootOwnerType);
        Log.d("AbsPickPhotoFragment2", "owner: " + rootOwnerType + " child owner: " + viewModelStoreOwner);
        viewModel = ViewModelUtils.createProviderForOwner(this, f,
                rootOwnerType)
                .a(PickPhotoModel.class);
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.d("AbsPickPhotoFragment2", "oncreateview");
        //remember the owner and all initialize the view models argument
        View contentView = createContentView(layoutInflater, viewGroup);

        // Both start bundles carry the child owner so nested destinations share this view model.
        ViewModelUtils.putOwner(startArgs, viewModelStoreOwner);
        ViewModelUtils.putOwner(cameraArgs, viewModelStoreOwner);
        View container = getContainer();
        Log.d("AbsPickPhotoFragment2", "container:" + container);

        NavController navController = Navigation.findNavController(container);
        // Setup Navigation
        NavGraph graph = navController.l()
                .b(R.navigation.nav_pick_from_gallery2);
        Bundle args;
        // The start destination follows getStartFromCamera, and the matching bundle is passed with
        // it.
        if ((Boolean) viewModel.getStartFromCamera().d()) {
            args = cameraArgs;
            graph.E(R.id.CameraFragment);

        } else {
            args = startArgs;
            graph.E(R.id.PickMediaFragment);
        }
        Log.d("AbsPickPhotoFragment2", "start graph:" + graph.hashCode());
        Log.d("AbsPickPhotoFragment2", "start bundle:" + startArgs);
        navController.setGraph(graph, args);
        Log.d("AbsPickPhotoFragment2", "start name" + navController.h());
        Context context = i0();
        TransitionInflater transitionInflater = new TransitionInflater(context);
        Transition transition = transitionInflater
                .inflateTransition(R.transition.change);

        m().m = transition;
        r0(transition);
        o0(new ExitSharedElementCallback());
        n0(new EnterSharedElementCallback());
        g0().c().a(C(), backCallback);
        return contentView;
    }

    @Override
    public void Q() {
        super.Q();
        backCallback.setEnabled(false);

    }

    /**
     * Set while a pick or camera navigation is in progress, and checked by openCamera and
     * onPickResult.
     */
    public boolean processing = false;

    @Override
    public final void P() {
        super.P();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("AbsPickPhotoFragment2", "on view created");
        // Looked up again because onCreateView kept the controller only in a local variable.
        navController = Navigation.findNavController(getContainer());
        backCallback.setEnabled(true);
        setupViews();
        NavController controller = navController;
        NavDestinationListener listener = new NavDestinationListener(this);
        controller.r.add(listener);
        // report the current destination to the new listener right away
        if (!controller.g_4.isEmpty()) {
            NavBackStackEntry entry = controller.g_4.last();
            NavDestination destination = entry.b;
            entry.a();
            listener.a(destination);
        }

        // Computed once here. The title observer compares against this value, not against later
        // state.
        String event = ((Boolean) viewModel.getStartFromCamera().d()) ? "STATE_CAMERA" : "STATE_GALLERY";
        viewModel.busy.e(C(), new StartFromCameraObserver(this));
        viewModel.facePickEnabled.e(C(), new ProfileStateObserver(this, 1));
        viewModel.cameraEnabled.e(C(), new FirstFragmentObserver(this, 1));
        viewModel.videoEnabled.e(C(), new GalleryObserver(this, 1));
        viewModel.title.e(C(), new StringMatchObserver(this, event));
    }


    /**
     * Builds navigator extras from shared-element pairs in list order. A null or empty list gives
     * null extras, NavOptions is always null, and a repeated view keeps its last name.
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
