/*
 * Shows the generated style images in a grid, optionally followed by one extra "more" tile, and
 * handles the back press and shared-element transitions around it. onCreate gets the
 * RequestingModel and PrPreferenceModel, takes the style images and registers the back callback.
 * onCreateView decides whether the extra tile is shown, sets up the transitions and postpones the
 * enter transition. onViewCreated and onViewStateRestored then wire the grid, spacing, compare
 * button and shape buttons. StyleAdapter loads each image with Glide, cropped to the current
 * shape, and resumes the postponed transition once the picked item's image has loaded or failed.
 */
package com.valtelin.client.cartoon.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.transition.TransitionInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.gson.ThemeApp;
import com.valtelin.client.cartoon.profile.gson.ThemeAppsConfig;
import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import analytics.AnalyticsEvent;

import binding.ItemToonListMoreBinding;

import app.core.UiUtils;

import databinding.FragmentPrListPreviewBinding;
import databinding.ItemToonListBinding;

import decoration.GridSpacingDecoration;

import loader.ImageLoadCallback;

import app.callbacks.ActionClickListener2;
import app.callbacks.BackClickListener;
import app.callbacks.HalfImageVisibilityObserver;
import app.callbacks.ListItemClickListener;
import app.callbacks.ListShapeCheckListener;
import app.callbacks.NotP3dPredicate;
import app.callbacks.RequestingModel;
import app.callbacks.PrPreferenceModel;
import app.callbacks.RatingDialogListener;
import app.callbacks.ScrollToLayoutListener;
import app.callbacks.ShapeListObserver;
import app.callbacks.StateObserver;
import app.callbacks.ToggleClickListener;

import app.cartoon.glide.FaceInput;
import app.cartoon.glide.ShapeCropTransformation;
import transform.ThumbnailTransformation;

import util.Utils;
import app.measurement.Logger;

import app.ads.ui.ViewModelUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PrListPreviewFragment extends Fragment {

    private static final String TAG = "PrListPreviewFragment";

    /**
     * Index of the first shared-element name in the exit callback.
     */
    public static final int DEFAULT_ZERO = 0; //默认0

    /**
     * Copied from the view model's picked index in each onCreateView. The image listener compares
     * it with the bound position to decide which load resumes the postponed enter transition.
     */
    public int pickedIndex;

    /**
     * Read once in onCreate, so later changes to the LiveData do not reach the adapter. A null
     * list makes getItemCount return 0.
     */
    public List<StyleImage> styleImages; // 生成风格图
    public RequestingModel viewModel;
    public PrPreferenceModel preferenceModel;
    public StyleAdapter styleAdapter;
    public FragmentPrListPreviewBinding binding;
    public CircularProgressDrawable loadingDrawable; //加载进度条
    public List<ThemeApp> themeApps;
    /**
     * Set to true only in onCreateView, and only when the filtered theme app list is non-empty; it
     * adds one position to the item count.
     */
    public boolean showMoreItem = false;

    /**
     * Shared by the layout manager, the spacing decoration and the adapter's width calculation, so
     * all of them see the same column count.
     */
    public int spanCount = 2;
    /**
     * Handles the system back button.
     */
    public BackPressedCallback backPressCallback = new BackPressedCallback();

    /**
     * Once preferenceModel has loaded, asks for a rating of the generated images, which
     * RatingDialogListener reports before going back; after a "never" choice it goes back directly.
     */
    public final class BackPressedCallback extends OnBackPressedCallback {
        public final PrListPreviewFragment fragment = PrListPreviewFragment.this;

        public BackPressedCallback() {
            // Starts enabled, so the first back press is intercepted.
            super(true);
        }

        @Override
        public void handleOnBackPressed() {
            Log.d(TAG, "onbackpressed");
            AnalyticsEvent listEvent = UiUtils.getComponentManager().eventFactory.createEvent(getContext(), "EVENT_LIST_BACK_PRESS");
            listEvent.send();
            @NonNull LifecycleOwner owner = getViewLifecycleOwner();
            Log.d(TAG, "owner " + owner.getLifecycle().getCurrentState());
            // The lambda runs once preferenceModel is active with the view lifecycle and has a
            // value. It disables this callback first, so the next onBackPressed call goes to the
            // next handler instead of looping back here.
            preferenceModel.observe(owner, saved -> {
                setEnabled(false);
                // Boolean.TRUE.equals treats a null stored value as "not never", so the dialog is
                // shown.
                if (Boolean.TRUE.equals(preferenceModel.getPreference("PrPreferenceModel.KEY_NEVER_RATE_GENERATED").getValue())) {
                    requireActivity().onBackPressed();
                    return;
                }
                // RatingDialogListener gets this callback, so it can act on the chosen item.
                new MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.title_rate_generated)
                        .setItems(R.array.rate_generated_choices, new RatingDialogListener(this)).show();
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is built from this fragment's arguments. preferenceModel below gets an
        // empty Bundle instead.
        viewModel = ViewModelUtils.createArgsProvider(this, getArguments()).get(RequestingModel.class);
        preferenceModel = ViewModelUtils.createFragmentProvider(this, new Bundle()).get(PrPreferenceModel.class);
        Log.d(TAG, "preferenceModel:" + preferenceModel);
        Log.d(TAG, "register callback");
        styleImages = viewModel.getStyleImages().getValue();
        // Tied to this fragment's lifecycle, so it answers back only while the list is started (not
        // while the item preview is on top of it, when the list has no view).
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView " + savedInstanceState);
        Logger.logScreen("PrListPreviewFragment");
        ThemeAppsConfig config = preferenceModel.getThemeAppsConfig().getValue();
        if (config != null && config.getThemeApps() != null)
            Log.d(TAG, "config items " + config.getThemeApps().length);
        Log.d(TAG, "showThemeApps:" + preferenceModel.getPreference("PrPreferenceModel.KEY_SHOW_THEME_APPS").getValue());
        // The cast unboxes the stored value, so this preference must hold a non-null Boolean or
        // this line throws.
        if ((Boolean) preferenceModel.getPreference("PrPreferenceModel.KEY_SHOW_THEME_APPS").getValue() && config != null) {
            ThemeApp[] themeAppArray = config.getThemeApps();
            if (themeAppArray != null) {
                // Keeps only the entries that NotP3dPredicate accepts. The extra tile appears only
                // if at least one entry remains.
                List<ThemeApp> itemList = Arrays.stream(themeAppArray).filter(NotP3dPredicate.INSTANCE).collect(Collectors.toList());
                if (itemList != null && itemList.size() > 0) {
                    this.showMoreItem = true;
                    this.themeApps = itemList;
                    AnalyticsEvent event = UiUtils.getComponentManager().eventFactory.createEvent(requireContext(), "EVENT_MORE_STYLE_SHOWN");
                    // Reports how many theme apps the extra tile stands for.
                    event.setCount(itemList.size());
                    event.send();
                }
            }
        }
        binding = FragmentPrListPreviewBinding.inflate(inflater, container, false);

        Context context = requireContext();
        setSharedElementEnterTransition(TransitionInflater.from(context).inflateTransition(R.transition.change));
        setEnterSharedElementCallback(new SharedElementLogger());
        // Runs when the list takes part in a shared-element exit or reenter. It maps the first
        // transition name to the image of whatever item the view model now marks as picked.
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                // Map the shared element to the image of the currently picked item
                int picked = viewModel.getPickedIndex().getValue();
                RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(picked);
                Log.d(TAG, "onMapSharedElements names:" + names.size() + " elements:" + sharedElements.size() + " " + names.get(DEFAULT_ZERO) + " holder:" + holder);

                // The holder is null when that position is not laid out, for example scrolled off.
                // It is a MoreViewHolder for the extra tile. In both cases the map is left as the
                // framework supplied it.
                if (!(holder instanceof StyleViewHolder)) {
                    return;
                }
                StyleViewHolder itemHolder = (StyleViewHolder) holder;
                sharedElements.put(names.get(DEFAULT_ZERO), itemHolder.styleBinding.itemImg);
            }
        });
        Log.d(TAG, "onCreateView shape:" + viewModel.getShape().getValue());
        // Fixes which item's image load will resume the transition postponed below.
        this.pickedIndex = viewModel.getPickedIndex().getValue();
        Log.d(TAG, "pickedIndexWhenEnter:" + this.pickedIndex);
        // Held until the picked item's Glide request reports ready or failed in the adapter's
        // listener.
        postponeEnterTransition();
        Log.d(TAG, "onCreateView end");
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "ondestroy");
        // The lifecycle owner also removes the callback; this keeps it from answering meanwhile.
        backPressCallback.setEnabled(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated " + savedInstanceState);
        loadingDrawable = new CircularProgressDrawable(requireContext());
        loadingDrawable.setStrokeWidth(5f);
        loadingDrawable.setCenterRadius(30f);
        loadingDrawable.start();

        binding.toolbar.setNavigationOnClickListener(new BackClickListener(this));
        // spanCount columns; the extra tile takes a single cell like any other item.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), spanCount));
        this.styleAdapter = new StyleAdapter(); //形象风格列表
        //列表中分割线设置
        binding.recyclerView.setAdapter(styleAdapter);
        GridSpacingDecoration spaceDecoration = new GridSpacingDecoration(view.getContext(), spanCount);
        // 100dp in pixels
        spaceDecoration.extraSpacing = (int) (spaceDecoration.density * 100.0F + 0.5);
        binding.recyclerView.addItemDecoration(spaceDecoration);
        // Only the left and top padding grow by the decoration's spacing; right and bottom keep
        // their values.
        int padding = spaceDecoration.spacing;
        binding.recyclerView.setPadding(
                binding.recyclerView.getPaddingLeft() + padding,
                binding.recyclerView.getPaddingTop() + padding,
                binding.recyclerView.getPaddingRight(),
                binding.recyclerView.getPaddingBottom());
        Log.d(TAG, "recyclerView height:" + binding.recyclerView.getHeight());
        binding.recyclerView.addOnLayoutChangeListener(new ScrollToLayoutListener(this)); // listener for layout change
        binding.fabCompare.setOnClickListener(new ToggleClickListener(this, 0));

        // Observes the adapter's comparing state for as long as the view lives.
        styleAdapter.comparing.observe(getViewLifecycleOwner(), new StateObserver(this, 1));
        Log.d(TAG, "onViewCreated end " + viewModel.getShape().getValue());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.d(TAG, "onViewStateRestored " + savedInstanceState);
        //check button status
        HashBiMap<Integer, Integer> buttonIndexes = HashBiMap.create();
        buttonIndexes.put(0, binding.btnShapeOrigin.getId());
        buttonIndexes.put(1, binding.btnShapeRound.getId());
        buttonIndexes.put(2, binding.btnShapeSquare.getId());
        // button id -> shape index
        BiMap<Integer, Integer> keys = buttonIndexes.inverse();
        // The current shape must be 0, 1 or 2. Any other value gives null here, and the next line
        // then throws.
        Integer enterCheck = buttonIndexes.get(viewModel.getShape().getValue());
        Log.d(TAG, "enterCheck: " + enterCheck.equals(R.id.btn_shape_origin));
        // The observer gets the index-to-id map to check a button when the shape changes. The
        // check listener gets the inverse, id-to-index, to write a clicked button back as a shape.
        viewModel.getShape().observe(getViewLifecycleOwner(), new ShapeListObserver(this, buttonIndexes, 0));
        binding.fabShapeToggle.addOnButtonCheckedListener(new ListShapeCheckListener(this, keys));// 处理切换形状
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final class StyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final PrListPreviewFragment fragment = PrListPreviewFragment.this;
        public MutableLiveData<Boolean> comparing;

        public StyleAdapter() {
            int width = Utils.getScreenWidth(requireContext()) / spanCount;
            // Starts false, so the original-image layer follows the not-comparing state until the
            // compare button toggles it.
            this.comparing = new MutableLiveData<>(false);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 is a style image; any other type is the single extra tile that
            // getItemViewType places after them.
            if (viewType == 0) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_toon_list, parent, false);
                StyleViewHolder holder = new StyleViewHolder(itemView);
                // Every style holder follows comparing for as long as the view lives.
                this.comparing.observe(getViewLifecycleOwner(), new HalfImageVisibilityObserver(holder));
                return holder;
            } else {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toon_list_more, parent, false);
                return new MoreViewHolder(itemView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The shape must be non-null, since it is unboxed here. It is read on every bind, so a
            // rebind after a shape change crops to the new shape.
            int shape = viewModel.getShape().getValue();
            FaceInput faceInput = viewModel.getFaceInput().getValue();
            // Unique per position, e.g. "transition_3", so the shared element can be told apart
            // from the other items.
            String transitionName = "transition_" + position;
            // One crop per bind, used by both requests of a style item so the styled and original
            // images match.
            ShapeCropTransformation shapeTransformation = new ShapeCropTransformation(requireContext(), viewModel.getCropConfig().getValue(), shape);
            if (holder instanceof StyleViewHolder) {
                StyleViewHolder styleHolder = (StyleViewHolder) holder;
                ViewCompat.setTransitionName(styleHolder.styleBinding.itemImg, transitionName);
                styleHolder.styleBinding.itemImg.setOnClickListener(new ListItemClickListener(this, position, styleHolder, transitionName));
                // A separate spinner per bind, so stopping one item's spinner does not stop
                // another's.
                CircularProgressDrawable loadingDrawable = new CircularProgressDrawable(requireContext());
                loadingDrawable.setCenterRadius(30f);
                loadingDrawable.setStrokeWidth(5f);
                loadingDrawable.start();

                StyleImage styleImage = styleImages.get(position);
                // Copies all of the style image's bytes into a plain array, the form that Glide's
                // load(byte[]) accepts.
                byte[] imageData = new byte[styleImage.image.size()];
                styleImage.image.copyInto(0, imageData, 0, imageData.length);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(styleHolder.styleBinding.itemImg)
                        .asBitmap()
                        .load(imageData)
                        .transform(shapeTransformation)
                        .placeholder(loadingDrawable)
                        .listener(new ImageLoadCallback<Bitmap>() {
                            // Only the picked item's load resumes the transition. Calling it on
                            // failure as well keeps the screen from staying postponed when that
                            // image cannot load.
                            private void startEnterIfReady() {
                                if (pickedIndex == position) {
                                    startPostponedEnterTransition();
                                    Log.d(TAG, "start enter transition");
                                }
                            }

                            @Override
                            public void onResourceReady(Bitmap bitmap) {
                                startEnterIfReady();
                                // The spinner is stopped only on success.
                                loadingDrawable.stop();
                            }

                            @Override
                            public void onLoadFailed(@Nullable GlideException e) {
                                startEnterIfReady();
                            }
                        });
                requestBuilder.into(styleHolder.styleBinding.itemImg);
                // The original face, cropped the same way, sits in its own view.
                // HalfImageVisibilityObserver reacts to comparing for that holder.
                RequestBuilder<Bitmap> originRequestBuilder = Glide.with(styleHolder.styleBinding.itemOriginImg)
                        .asBitmap()
                        .load(faceInput)
                        .transform(shapeTransformation);
                originRequestBuilder.into(styleHolder.styleBinding.itemOriginImg);
            } else {
                MoreViewHolder moreHolder = (MoreViewHolder) holder;
                RequestBuilder<Bitmap> requestBuilder = Glide.with(moreHolder.moreBinding.itemImg)
                        .asBitmap()
                        .load(faceInput)
                        .transform(new MultiTransformation<>(new ThumbnailTransformation(), shapeTransformation));
                requestBuilder.into(moreHolder.moreBinding.itemImg);
                // The click opens whatever ActionClickListener2 does with action 0.
                moreHolder.moreBinding.getRoot().setOnClickListener(new ActionClickListener2(this, 0));
            }
        }

        @Override
        public int getItemCount() {
            // Style images plus the extra tile: 6 images with showMoreItem true gives 7; a null
            // list gives 0 whatever showMoreItem is.
            return styleImages != null ? styleImages.size() + (showMoreItem ? 1 : 0) : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // With 6 images, positions 0 to 5 are type 0 and position 6, the extra tile, is type
            // 1.
            if (position < styleImages.size())
                return 0;
            else return 1;
        }
    }

    /**
     * Holds the binding for a style item: its styled image and the original image beneath it.
     */
    public static final class StyleViewHolder extends RecyclerView.ViewHolder {
        public ItemToonListBinding styleBinding;

        public StyleViewHolder(View itemView) {
            super(itemView);
            styleBinding = ItemToonListBinding.bind(itemView);
        }
    }

    /**
     * Holds the binding for the extra tile.
     */
    public static final class MoreViewHolder extends RecyclerView.ViewHolder {
        public ItemToonListMoreBinding moreBinding;

        public MoreViewHolder(View itemView) {
            super(itemView);
            moreBinding = ItemToonListMoreBinding.bind(itemView);
        }
    }
}
