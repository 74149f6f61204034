/*
 * Loading screen that shows the user's face photo and requests a theme list and style images for
 * it, with progress, error text, a retry button and a back-press confirmation. onCreate obtains
 * RequestingModel, ThemeListModel and PrPreferenceModel and builds the MileDorService.
 * onCreateView sets viewOwner, postpones the enter transition and builds the binding.
 * onViewCreated feeds three readiness flags (photo loaded, photo laid out, preferences loaded)
 * into a ResultDispatcher whose observers share one LoadStylesRunnable. loadStyles resets progress
 * and asks ThemeListModel for the themes. The success callback writes results into
 * RequestingModel, the error callback shows the error group, and onDestroyView releases pending
 * calls, the disposable and the dialog.
 */
package com.valtelin.client.cartoon.profile;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.app.SharedElementCallback;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionListenerAdapter;
import androidx.navigation.fragment.NavHostFragment;

import analytics.AnalyticsEvent;
import anim.ShapeImage;
import status.ProgressState;
import app.miledor.api.MileDorApiBuilder;
import app.miledor.api.MileDorService;
import app.async.Callback;
import callbacks.LoadedFlagObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.animation.CanvasAnimateTextureView;
import com.valtelin.client.cartoon.animation.SmoothProgress;

import app.core.UiUtils;
import databinding.FragmentSecondBinding;
import dispatch.CombinedObserver;
import dispatch.ResultDispatcher;
import io.reactivex.disposables.Disposable;
import retrofit2.Call;
import app.cartoon.glide.FaceInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import viewmodel.ThemeListModel;

import app.callbacks.ActionClickListener;
import app.callbacks.AnimatorValueListener;
import app.callbacks.DialogClickListener;
import app.callbacks.DismissClickListener;
import app.callbacks.ErrorOnFalseObserver;
import app.callbacks.RequestingModel;
import app.callbacks.PrPreferenceModel;
import app.callbacks.PreviewObserver;
import app.callbacks.StyleApplyFunction;
import app.callbacks.LoadStylesRunnable;

import app.measurement.Logger;

import app.ads.ui.ViewModelUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class RequestingFragment extends Fragment {

    private final String TAG = "RequestingFragment";

    /**
     * Assigned in onCreateView only after every required child view is found; it stays null until
     * then.
     */
    public FragmentSecondBinding binding;

    /**
     * Set at the start of onCreateView. Every observer and callback in this class is tied to it
     * through getViewOwner.
     */
    public LifecycleOwner viewOwner;

    public int retryLimit = 20;

    public long timeoutMillis = 4000;

    /**
     * Disposed when the view is torn down, unless isDisposed() already reports it as done.
     */
    public Disposable disposable;

    /**
     * Passed with a start value of 0 to progress.setProgressState each time loadStyles runs.
     */
    public float progressStep = 0.01f;

    /**
     * Retrofit calls that cancelPendingTasks cancels on failure and again in onDestroyView.
     */
    public ArrayList<Call> pendingTasks = new ArrayList<>();

    /**
     * Kept so onDestroyView can dismiss the exit dialog if it is still showing when the view goes
     * away.
     */
    public AlertDialog dialog;
    public ShapeImage[] shapeImages;
    public ProgressState progressState = new ProgressState();

    public MileDorService service;

    public PrPreferenceModel preferenceModel;

    public ThemeListModel themeListModel;
    public RequestingModel requestingModel;
    /**
     * Style ID that loadStyles reads from the key_style_id preference just before requesting the
     * theme list.
     */
    public String pendingStyleId;

    /**
     * Cancels every non-null task whose isCanceled() is still false, then empties the list. An empty list
     * does nothing, so repeated calls are harmless.
     */
    public final void cancelPendingTasks() {
        for (Call task : pendingTasks) {
            if (task != null && !task.isCanceled()) {
                task.cancel();
            }
        }
        pendingTasks.clear();
    }

    /**
     * Registered in onViewCreated with the view lifecycle owner, so the dispatcher drops it once
     * that view is destroyed.
     */
    public OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(
            true /* enabled by default */) {
        @Override
        public void handleOnBackPressed() {
            // Handle the back button event
            String TAG = "RequestingFragment";
            Log.d(TAG, "onbackpressed");
            // Whole seconds since loadStyles last set startTimeMillis; the integer division drops
            // the remainder, so 12,750 ms gives 12.
            int score = (int)((System.currentTimeMillis() - startTimeMillis) / 1000);
            AnalyticsEvent evt = (AnalyticsEvent) UiUtils.getComponentManager().analytics.create(RequestingFragment.this.getContext(), "EVENT_REQUESTING_BACK_PRESS");
            evt.put("score",score);
            evt.send();
            // Once the error group is visible, back pops this screen directly; while it is hidden,
            // the user has to answer a dialog instead.
            if (binding.errorGroup.getVisibility() == View.VISIBLE) {
                NavHostFragment.findNavController(RequestingFragment.this).popBackStack();
                ((AnalyticsEvent) UiUtils.getComponentManager().analytics.create(RequestingFragment.this.getContext(), "EVENT_REQUESTING_BACK_PRESS_QUIT")).send();
            } else {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(RequestingFragment.this.requireContext(), 0);
                builder.setTitle(com.valtelin.client.cartoon.profile.p3d.R.string.title_dialog_exit_request);
                builder.setMessage(com.valtelin.client.cartoon.profile.p3d.R.string.msg_dialog_exit_request);
                // The dialog is kept in the field so onDestroyView can dismiss it; the negative
                // button passes this fragment to DialogClickListener.
                dialog = builder.setPositiveButton(com.valtelin.client.cartoon.profile.p3d.R.string.btn_ok, DismissClickListener.NO_OP)
                                .setNegativeButton(com.valtelin.client.cartoon.profile.p3d.R.string.btn_do_not_wait, new DialogClickListener(RequestingFragment.this, 0)).create();
                dialog.show();
                ((AnalyticsEvent) UiUtils.getComponentManager().analytics.create(RequestingFragment.this.getContext(), "EVENT_REQUESTING_BACK_PRESS_WAIT")).send();
            }
        }
    };

    /**
     * Progress source; loadStyles re-observes its progressData and registers it as a lifecycle
     * observer of the view.
     */
    public SmoothProgress progress = new SmoothProgress();
    public String title = "";



    public boolean loaded = false;

    /**
     * Reset by loadStyles at the start of each request; the back-press and success events report
     * the seconds elapsed since then.
     */
    public long startTimeMillis = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three view models come from one provider built from the fragment's arguments.
        ViewModelProvider provider = ViewModelUtils.createArgsProvider(this, getArguments());
        requestingModel = provider.get(RequestingModel.class);
        themeListModel = provider.get(ThemeListModel.class);
        preferenceModel = provider.get(PrPreferenceModel.class);
        Log.d(TAG,"preferenceModel:"+preferenceModel);
        service = new MileDorApiBuilder().build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Logger.w(TAG);
        // Assigned before anything else, so getViewOwner can be called during the rest of view
        // setup and in onViewCreated.
        viewOwner = getViewLifecycleOwner();
        // A new view starts with an empty task list; the previous view's calls were already
        // cancelled in onDestroyView.
        pendingTasks.clear();
        Log.d(TAG,"postpone");
        // The entrance waits for the face photo. The Glide listener in onViewCreated calls
        // startPostponedEnterTransition on both success and failure, so the transition runs in
        // either case.
        postponeEnterTransition();
        View view = inflater.inflate(com.valtelin.client.cartoon.profile.p3d.R.layout.fragment_second, container, false);
        // id tracks the lookup in progress, so the throw at the end names the missing view; for
        // example, a missing error_text leaves id equal to R.id.error_text.
        int id = com.valtelin.client.cartoon.profile.p3d.R.id.animation_container;
        CanvasAnimateTextureView animationContainer = (CanvasAnimateTextureView) Logger.findChildViewById(view, com.valtelin.client.cartoon.profile.p3d.R.id.animation_container);
        if (animationContainer != null) {
            id = com.valtelin.client.cartoon.profile.p3d.R.id.btn_retry;
            Button btnRetry = (Button) Logger.findChildViewById(view, com.valtelin.client.cartoon.profile.p3d.R.id.btn_retry);
            if (btnRetry != null) {
                id = com.valtelin.client.cartoon.profile.p3d.R.id.error_group;
                LinearLayoutCompat errorGroup = (LinearLayoutCompat) Logger.findChildViewById(view, com.valtelin.client.cartoon.profile.p3d.R.id.error_group);
                if (errorGroup != null) {
                    id = com.valtelin.client.cartoon.profile.p3d.R.id.error_text;
                    TextView errorText = (TextView) Logger.findChildViewById(view, com.valtelin.client.cartoon.profile.p3d.R.id.error_text);
                    if (errorText != null) {
                        id = com.valtelin.client.cartoon.profile.p3d.R.id.img_debug;
                        // img_debug must exist or inflation fails, but it is not stored in the
                        // binding.
                        ImageView imgDebug = (ImageView) Logger.findChildViewById(view, com.valtelin.client.cartoon.profile.p3d.R.id.img_debug);
                        if (imgDebug != null) {
                            id = com.valtelin.client.cartoon.profile.p3d.R.id.requesting_img;
                            ImageView requestingImg = (ImageView) Logger.findChildViewById(view, com.valtelin.client.cartoon.profile.p3d.R.id.requesting_img);
                            if (requestingImg != null) {
                                id = com.valtelin.client.cartoon.profile.p3d.R.id.requesting_text;
                                TextView requestingText = (TextView) Logger.findChildViewById(view, com.valtelin.client.cartoon.profile.p3d.R.id.requesting_text);
                                if (requestingText != null) {
                                    id = com.valtelin.client.cartoon.profile.p3d.R.id.result_imgs;
                                    FrameLayout resultContainer = (FrameLayout) Logger.findChildViewById(view, com.valtelin.client.cartoon.profile.p3d.R.id.result_imgs);
                                    if (resultContainer != null) {
                                        binding = new FragmentSecondBinding((ConstraintLayout) view, animationContainer, btnRetry, errorGroup, requestingImg, requestingText, resultContainer);
                                        Context context = requireContext();
                                        setSharedElementEnterTransition(TransitionInflater.from(context)
                                                .inflateTransition(com.valtelin.client.cartoon.profile.p3d.R.transition.change_test));
                                        Log.d(TAG,"enter transition null");
                                        // Maps the first incoming shared-element name onto
                                        // requestingImg, giving that view the same transition
                                        // name, so the transition lands on the face image whatever
                                        // name the previous screen used. An empty name list maps
                                        // nothing.
                                        setEnterSharedElementCallback(new SharedElementCallback() {
                                            @Override
                                            public void onMapSharedElements(final List<String> names, final Map<String, View> sharedElements) {
                                                Log.d(TAG, "onMapSharedElements names:" + names.size());
                                                if (names.size() == 0)
                                                    return;
                                                Log.d(TAG, "onMapSharedElements names:" + names.size() + " elements:" + sharedElements.size() + " " + names.get(0));
                                                binding.requestingImg.setTransitionName(names.get(0));
                                                sharedElements.put(names.get(0), binding.requestingImg);
                                            }
                                        });
                                        // Without a shared-element transition, the animation
                                        // container keeps its layout alpha. With one, it is hidden
                                        // until the transition ends.
                                        Object parent = getSharedElementEnterTransition();
                                        if (parent != null) {
                                            binding.animationContainer.setAlpha(0);
                                            ((Transition) parent).addListener(new TransitionListenerAdapter() {
                                                @Override
                                                public void onTransitionEnd(Transition source) {
                                                    // When the transition ends, AnimatorValueListener
                                                    // receives values from 0 to 1 over 1000 ms.
                                                    ValueAnimator animator = ValueAnimator.ofFloat(0,1).setDuration(1000);
                                                    animator.addUpdateListener(new AnimatorValueListener(RequestingFragment.this, 0));
                                                    animator.start();
                                                }
                                            });
                                        }
                                        return binding.rootView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Log.d(TAG, "uri:"+requestingModel.getPhotoUri().getValue());
        Context context = requireContext();
        ((AnalyticsEvent) UiUtils.getComponentManager().analytics.create(context, "EVENT_REQUESTING_ENTER")).send();
        // Both callbacks take the view owner, the same owner the flag observers and the retry flow
        // use.
        final Callback<Throwable> error = new Callback<Throwable>(getViewOwner()) {
            @Override
            public void onResult(Throwable throwable) {
                Log.e(TAG, "request failed", throwable);
                // Outstanding calls are cancelled first, so no late response from this attempt
                // arrives after the error is shown.
                cancelPendingTasks();
                Log.e(TAG, "theme list failed", throwable);
                // A null throwable shows the fallback text instead of throwing.
                String msg = throwable != null ? throwable.getMessage() : "error unclear";
                // Removing the observers stops progress updates on screen; loadStyles adds a
                // PreviewObserver again on retry.
                if (progress != null)
                    progress.progressData.removeObservers(getViewOwner());
                binding.requestingText.setText(msg);
                // This key is observed at the end of onViewCreated by ErrorOnFalseObserver, which
                // holds this same error callback.
                themeListModel.savedState.set("ThemeListModel.KEY_THEME_LIST_FAILED_FLAG", Boolean.FALSE);
                binding.errorGroup.setVisibility(View.VISIBLE);
                Context context = view.getContext();
                AnalyticsEvent evt = (AnalyticsEvent) UiUtils.getComponentManager().analytics.create(context, "EVENT_REQUESTING_FAILED");
                evt.setMessage(msg);
                evt.send();
            }
        };
        final Callback<List<StyleImage>> successFunc = new Callback<List<StyleImage>>(getViewOwner()) {
            @Override
            public void onResult(List<StyleImage> styleImages) {

                // The list is stored and index 0 picked before KEY_EVENT is set to 1, so anything
                // reacting to that event finds both already in place.
                requestingModel.styleImages.setValue(styleImages);
                requestingModel.setPickedIndex(0);
                requestingModel.savedState.set("RequestingModel.KEY_EVENT", 1);
                int score = (int)((System.currentTimeMillis() - startTimeMillis) / 1000);
                AnalyticsEvent evt = (AnalyticsEvent) UiUtils.getComponentManager().analytics.create(RequestingFragment.this.getContext(), "EVENT_REQUESTING_SUCCESS");
                evt.put("score",score);
                evt.send();
            }
        };
        // The face data stored under KEY_FACE goes with the photo URI into FaceInput, which Glide
        // loads into requestingImg below.
        double[] face = (double[]) requestingModel.savedState.getLiveData("RequestingModel.KEY_FACE").getValue();
        FaceInput faceInput = new FaceInput(requestingModel.getPhotoUri().getValue(), face, 0);
        // Readiness flags: imageLoaded is set by the Glide listener (true or false), layoutLoaded
        // by LayoutChangeListener on requestingImg, and configLoaded by LoadedFlagObserver on the
        // preferences.
        final MutableLiveData imageLoaded = new MutableLiveData<Boolean>();
        MutableLiveData layoutLoaded = new MutableLiveData<Boolean>();
        MutableLiveData configLoaded = new MutableLiveData<Boolean>();
        ResultDispatcher dispatcher = new ResultDispatcher(imageLoaded, layoutLoaded, configLoaded);

        LifecycleOwner owner = getViewOwner();
        LoadStylesRunnable loadStyles = new LoadStylesRunnable(this, successFunc, error);
        // done is reset to false before the observers attach. All three observers share this
        // dispatcher and the same LoadStylesRunnable.
        dispatcher.done = false;
        dispatcher.first.observe(owner, new CombinedObserver(dispatcher, loadStyles));
        dispatcher.second.observe(owner, new CombinedObserver(dispatcher, loadStyles));
        dispatcher.third.observe(owner, new CombinedObserver(dispatcher, loadStyles));
        // The 8 is passed as is to LoadedFlagObserver, together with this fragment and the
        // configLoaded flag it sets.
        preferenceModel.observe(getViewOwner(), new LoadedFlagObserver(this, configLoaded, 8));
            // circleCrop shows the face photo as a circle in requestingImg.
            Glide.with(binding.requestingImg).load(faceInput).circleCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // startPostponedEnterTransition runs on failure as well as success.
                            // Only imageLoaded records which outcome happened.
                            RequestingFragment.this.startPostponedEnterTransition();
                            imageLoaded.setValue(false);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            Log.d(TAG,"startPostponedEnterTransition");
                            RequestingFragment.this.startPostponedEnterTransition();
                            imageLoaded.setValue(true);
                            return false;
                        }
                    })
                    .into(binding.requestingImg);
        // Attached after the load starts; every layout pass of requestingImg sets layoutLoaded to
        // true again.
        binding.requestingImg.addOnLayoutChangeListener(new LayoutChangeListener(layoutLoaded));
        Log.d(TAG, "theme list update");
        themeListModel.savedState.getLiveData("ThemeListModel.KEY_THEME_LIST_FAILED_FLAG").observe(getViewOwner(), new ErrorOnFalseObserver(this, error));

        // Retry reuses the same success and error callbacks as the first attempt.
        binding.btnRetry.setOnClickListener(new ActionClickListener(this, successFunc, error, 0));
        this.requireActivity().getOnBackPressedDispatcher().addCallback(getViewOwner(), this.backPressedCallback);
    }

    public final void loadStyles(final Callback<List<StyleImage>> successFunc, final Callback<Throwable> error) {
        // Removing before observing keeps a single PreviewObserver after several retries; the
        // lifecycle ignores a second addObserver of the same SmoothProgress.
        progress.progressData.removeObservers(getViewOwner());
        progress.progressData.observe(getViewOwner(), new PreviewObserver(RequestingFragment.this, 1));
        SmoothProgress smoothProgress = progress;
        getViewOwner().getLifecycle().addObserver(smoothProgress);
        // Both timestamps restart here, so progress timing and the elapsed-seconds score count
        // from this request.
        smoothProgress.lastUpdateTime = System.currentTimeMillis();
        startTimeMillis = System.currentTimeMillis();
        // The theme list is reset to the default before the new one is requested.
        themeListModel.savedState.set("ThemeListModel.KEY_THEME_LIST", ThemeListModel.DEFAULT_THEME_LIST);

        progress.setProgressState(0, progressStep);
        // Clears result views left from an earlier attempt before showing the container.
        binding.resultImgs.removeAllViews();
        binding.resultImgs.setVisibility(View.VISIBLE);
        String userId = preferenceModel.getUserId().getValue();
        // The style to generate is the one saved under key_style_id.
        pendingStyleId = (String) preferenceModel.getPreference(getString(com.valtelin.client.cartoon.profile.p3d.R.string.key_style_id)).getValue();
        // StyleApplyFunction receives this fragment and both callbacks; the user ID and
        // pendingStyleId are read from preferences just before this call.
        themeListModel.loadThemeList(userId,new StyleApplyFunction(this,successFunc,error));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        // Only disposed while isDisposed() is false, so an already finished disposable is left alone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Pending calls are cancelled and the exit dialog dismissed, so neither outlives the view.
        cancelPendingTasks();
        AlertDialog d = dialog;
        if (d != null) {
            d.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach");

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG,"onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG,"onStop");
    }

    /**
     * Throws IllegalStateException until viewOwner is assigned during view creation.
     */
    public final LifecycleOwner getViewOwner() {
        LifecycleOwner owner = viewOwner;
        if (owner == null) {
            throw new IllegalStateException("called before onCreateView");
        }
        return owner;
    }

    /**
     * Returns the start of a span of the given size centred on center, kept inside [0, total].
     */
    public final float clampStart(float total, float size, float center) {
        // Example with total 100 and size 40: center 50 gives 30; center 10 gives start -10,
        // clamped to 0; center 90 reaches 110, past the end, so it gives 60; a size of 120 gives
        // 0.
        float half = size / 2.0F;
        if (size >= total) {
            return 0.0F;
        }
        float start = center - half;
        if (start < 0.0F) {
            return 0.0F;
        }
        if (center + half > total) {
            return total - size;
        }
        return start;
    }
}
