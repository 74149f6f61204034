/*
 * Builds the picker's home screen, a collapsing app bar over the photo-picking area that the
 * parent fragment supplies. onCreate writes picker options into the shared view model's saved
 * state (camera button on, facing 0, saving to the media store under the app name, faces only,
 * four bundled demo images) and creates the title and subtitle live data. createContentView binds
 * the views and wires observers, and onViewCreated sets up the toolbar and the app bar offset
 * listener. Opening the camera and handing on a picked image both wait, through runAfterCollapse,
 * until the app bar has fully collapsed. A back callback tied to the view's lifetime either
 * expands the bar or posts an event to the requesting model while the gallery state is shown.
 */
package com.valtelin.client.cartoon.profile;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;

import app.ads.ui.ViewModelUtils;
import app.callbacks.AlbumClickListener;
import app.callbacks.ActiveFragmentForwarder;
import app.callbacks.BackPressClickListener;
import app.callbacks.BucketNameObserver;
import app.callbacks.FirstFragmentObserver;
import app.callbacks.GalleryObserver;
import app.callbacks.InactiveFragmentForwarder;
import app.callbacks.RequestingModel;
import app.callbacks.PrPreferenceModel;
import app.callbacks.ProfileStateObserver;
import app.callbacks.SwitchClickListener;
import app.camera.ui.PickPhotoFragment2;
import app.measurement.Logger;
import app.retina.RetinaDetector;

import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import databinding.FragmentFirstBinding;
import detector.Detector;
import menu.MenuItemHandler;
import preference.PreferenceObserver;

public class FirstFragment extends PickPhotoFragment2 {
	/**
	 * Set by runAfterCollapse and run once by the offset listener when the bar reports fully
	 * collapsed, then cleared; a newer call replaces an action still waiting.
	 */
	public Runnable pendingAction = null;
	public FragmentFirstBinding binding;
	/**
	 * Constructed enabled and registered against the view lifecycle owner; onViewCreated enables
	 * it and onDestroyView disables it.
	 */
	public OnBackPressedCallback galleryBackCallback = new OnBackPressedCallback(true) {
		@Override
		public final void handleOnBackPressed() {
			Log.d("FirstFragment", "handleOnBackPressed ");
			if (viewModel == null) {
				return;
			}
			// Outside the gallery state the press is still consumed by this enabled callback, but
			// nothing happens.
			if (!"STATE_GALLERY".equals(viewModel.title.getValue())) {
				return;
			}

			// When the bar is not fully collapsed, back writes event code 5 to the requesting
			// model; when fully collapsed, it first expands the bar.
			if (FirstFragment.this.expanded) {
				requestingModel.savedState.set("RequestingModel.KEY_EVENT", 5);
			} else {
				binding.appbarLayout.setExpanded(true);
			}
		}
	};
	public RequestingModel requestingModel;
	public PrPreferenceModel preferenceModel;
	/**
	 * True while the app bar is less than fully collapsed; kept up to date by the offset listener
	 * in onViewCreated.
	 */
	public boolean expanded;
	public MutableLiveData<String> titleLiveData;
	public MutableLiveData<String> subtitleLiveData;

	/**
	 * Demo image paths inside the assets folder
	 */
	public static final String[] DEMO_PATHS = new String[]{
                    "demo/test.jpg",
                    "demo/demo10.jpg",
                    "demo/demo11.jpg",
                    "demo/demo12.jpg"
            };

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
		View root = inflater.inflate(R.layout.fragment_first, container, false);

        // Advanced before each lookup, so after a break it holds the ID that failed.
        int missingId = R.id.appbar_layout;
        // Bind the layout's views; the first missing one is reported after this block
        findViews: {
            AppBarLayout appbarLayout = (AppBarLayout) Logger.findChildView(root, R.id.appbar_layout);
            if (appbarLayout == null) {
                break findViews;
            }

            missingId = R.id.collapseLayout;
            CollapsingToolbarLayout collapseLayout = (CollapsingToolbarLayout) Logger.findChildView(root, R.id.collapseLayout);
            if (collapseLayout == null) {
                break findViews;
            }

            missingId = R.id.fab_album;
            ExtendedFloatingActionButton fabAlbum = (ExtendedFloatingActionButton) Logger.findChildView(root, R.id.fab_album);
            if (fabAlbum == null) {
                break findViews;
            }

            missingId = R.id.img_splash;
            ImageView imgSplash = (ImageView) Logger.findChildView(root, R.id.img_splash);
            if (imgSplash == null) {
                break findViews;
            }

            missingId = R.id.mask;
            View mask = Logger.findChildView(root, R.id.mask);
            if (mask == null) {
                break findViews;
            }

            missingId = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) Logger.findChildView(root, R.id.toolbar);
            if (toolbar == null) {
                break findViews;
            }

            // The root must be a CoordinatorLayout, otherwise this cast throws ClassCastException.
            this.binding = new FragmentFirstBinding(((CoordinatorLayout) root), appbarLayout, collapseLayout, fabAlbum, imgSplash, mask,
                    toolbar);
            Log.d("FirstFragment", "onCreateViewInternal " + this + " state:" + this.viewModel.title.getValue());
            // preferenceModel must already be assigned here; onCreate assigns it.
            Log.d("FirstFragment", "preference loaded:" + preferenceModel.loadedData.getValue());
            Log.d("FirstFragment", "ads enabled:" + preferenceModel.getPreference("PrPreferenceModel.KEY_REQUESTING_AD_ENABLE").getValue());
            Logger.trace("FirstFragment");
            preferenceModel.observe(getViewLifecycleOwner(), new PreferenceObserver(this, 3));
            this.binding.fabAlbum.setOnClickListener(new AlbumClickListener(this));
            // Tied to the view lifecycle owner, so the dispatcher removes it when the view is
            // destroyed and a new view adds it again.
            this.requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), galleryBackCallback);

            // The bucket name falls back to the all-album title string when none has been stored.
            this.viewModel.savedState.getLiveData("PickPhotoModel.KEY_SELECTED_BUCKET_NAME", requireContext().getString(R.string.title_all_album)).observe( getViewLifecycleOwner(), new BucketNameObserver(this));
            String state = viewModel.title.getValue();
            // In the face-picking and camera states the view starts with the bar collapsed.
            if ("STATE_PICK_FACE".equals(state) || "STATE_CAMERA".equals(state)) {
                this.binding.appbarLayout.setExpanded(false);
            }

            return this.binding.root;
        }

        // Reached only by a break above, naming the resource of the first view not found.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missingId));
    }

    @Override
    public final View getContainer() {
    	// Looked up on each call, so it only works while binding is set, between createContentView
    	// and onDestroyView.
    	View container = this.binding.root.findViewById(R.id.fragment_container);
        Log.d("FirstFragment", "view " + container);
        return container;
    }

    @Override
    public final Detector getHelper() {
    	return new RetinaDetector();
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void openCamera() {
    	// Deferred until the app bar has collapsed; see runAfterCollapse.
    	this.runAfterCollapse(super::openCamera);
    }

	@Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The parent's backCallback and galleryBackCallback are both disabled so back presses
        // aren't intercepted while there is no view.
        this.backCallback.setEnabled(false);
        // binding stays null from here until the next createContentView.
        this.binding = null;
        Log.d("FirstFragment", "onDestroyView");
        this.galleryBackCallback.setEnabled(false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d("FirstFragment", "first bundle " + this.getArguments());
        // Both models come from the one provider built from the activity and this fragment's
        // arguments.
        ViewModelProvider provider = ViewModelUtils.createActivityProvider(this.requireActivity(), this.getArguments());
        this.requestingModel = provider.get(RequestingModel.class);
        this.preferenceModel = provider.get(PrPreferenceModel.class);
        Log.d("FirstFragment", "preferenceModel:" + this.preferenceModel);
        this.viewModel.savedState.set("PickPhotoModel.ARG_PARAM_ENABLE_CAMERA_BUTTON", true);
        this.viewModel.savedState.set("PickPhotoModel.ARG_PARAM_CAMERA_FACING", 0);
        this.viewModel.savedState.set("PickPhotoModel.ARG_PARAM_CAMERA_ENABLE_SAVE_MEDIASTORE", true);
        String appName = this.getString(R.string.app_name);
        this.viewModel.savedState.set("PickPhotoModel.ARG_PARAM_CAMERA_MEDIASTORE_DIRNAME", appName);
        this.viewModel.savedState.set("PickPhotoModel.ARG_PARAM_WITH_FACE_ONLY", true);
        Uri[] demoUris = new Uri[DEMO_PATHS.length];
        for (int i = 0; i < demoUris.length; ++i) {
            demoUris[i] = Uri.parse("file:///android_asset/" + DEMO_PATHS[i]);
        }

        this.viewModel.savedState.set("PickPhotoModel.ARG_PARAM_DEMO_URIS", demoUris);
        StyleInfo style = requestingModel.selectedStyle.getValue();
        // Falls back to the upper-cased app name when no style is selected; only the style
        // selected at creation is used.
        String title = this.getString(R.string.app_name).toUpperCase();
        if (style != null) {
            title = style.name.toUpperCase();
        }

        this.titleLiveData = new MutableLiveData<>(title);
        this.subtitleLiveData = new MutableLiveData<>("");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Log.d("FirstFragment", "onDetach");
    }

	@Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("FirstFragment", "onViewCreated");
        this.binding.toolbar.inflateMenu(R.menu.menu_pr_home);
        this.binding.toolbar.setOnMenuItemClickListener(new MenuItemHandler(this, 2));
        this.binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        this.binding.imgSplash.setOnClickListener(new SwitchClickListener(this, 0));
        this.binding.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
			public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 fully expanded and minus the total scroll range fully
                // collapsed; e.g. with a range of 300, -300 counts as collapsed and -299 as
                // expanded.
                if (-verticalOffset < FirstFragment.this.binding.appbarLayout.getTotalScrollRange()) {
                    if (!FirstFragment.this.expanded) {
                        FirstFragment.this.expanded = true;
                        // Setting the current value again makes titleLiveData notify its
                        // observers, marking the switch without changing the text.
                        FirstFragment.this.titleLiveData.setValue(FirstFragment.this.titleLiveData.getValue());
                    }
                } else {
                    if (FirstFragment.this.expanded) {
                        FirstFragment.this.expanded = false;
                        // Same re-notify on subtitleLiveData marks the switch to collapsed.
                        FirstFragment.this.subtitleLiveData.setValue(FirstFragment.this.subtitleLiveData.getValue());
                    }

                    // The waiting action runs here, once the bar is fully collapsed, and is then
                    // cleared.
                    Runnable action = FirstFragment.this.pendingAction;
                    if (action != null) {
                        action.run();
                        FirstFragment.this.pendingAction = null;
                    }
                }
            }
        });

        // Shared sink: both forwarders write into it and ProfileStateObserver reacts to it.
        MutableLiveData result = new MutableLiveData("");
        this.titleLiveData.observe(this.getViewLifecycleOwner(), new ActiveFragmentForwarder(this, result));
        this.subtitleLiveData.observe(this.getViewLifecycleOwner(), new InactiveFragmentForwarder(this, result));
        result.observe(this.getViewLifecycleOwner(), new ProfileStateObserver(this, 0));
        this.viewModel.title.observe(this.getViewLifecycleOwner(), new FirstFragmentObserver(this, 0));
        this.viewModel.galleryEnabled.observe(this.getViewLifecycleOwner(), new GalleryObserver(this, 0));
        this.binding.toolbar.setNavigationOnClickListener(new BackPressClickListener(this));
        // Paired with setEnabled(false) in onDestroyView.
        this.galleryBackCallback.setEnabled(true);
        // The toolbar subtitle starts as the pick-from-gallery title.
        this.binding.toolbar.setSubtitle(this.getString(R.string.title_pick_from_gallery));
    }

	public final void runAfterCollapse(
			Runnable action) {
		// Wraps the action so the mask is hidden again after it runs.
		this.pendingAction = new Runnable() {
			@Override
			public void run() {
				action.run();
				FirstFragment.this.binding.mask.setVisibility(View.GONE);
			}
		};
		// The mask stays visible from now until the wrapped action runs after collapse.
		this.binding.mask.setVisibility(View.VISIBLE);
		this.binding.appbarLayout.setExpanded(false);
    }

    @Override
    public final void onPickResult(NavController navController, FragmentManager manager, Uri uri) {
    	// super.onPickResult is bound now with these arguments and called only after the bar
    	// collapses.
    	this.runAfterCollapse(() -> super.onPickResult(navController, manager, uri));
    }

    @Override
    public final void prepareFaceDetect() {
    }

    @Override
    public final void resetFaceState() {
    }

    /**
     * Does nothing; the views are set up in createContentView and onViewCreated.
     */
    @Override
    public final void setupViews() {
    }
}
