/*
 * Hosts a photo editor that builds a graph of drawable nodes in onCreate and fills it with two
 * images loaded in onViewCreated. The styled picture enters at maskInput, which feeds mask,
 * background and foreground composers. Their combined result then runs through crop, local colour
 * filters and shape into input 1 of pipeline. The face picture enters at originInput and runs
 * through its own crop and shape into input 0. Edit modes are registered in a StateManager after
 * the view exists, and the system back button is routed through handleBackPressed. Depending on
 * the current state, that method either asks for confirmation or leaves the screen.
 */
package com.valtelin.client.cartoon.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.transition.TransitionInflater;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import app.media.ActionRunnable;
import app.media.SaveMediaCallbacks;

import app.beauty.AdjustFragment;
import app.beauty.FilterFragment;

import binding.PrEditorBinding;

import callbacks.ApplyCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.p3d.R;
import com.valtelin.client.lib.photoview.CropMaskView;
import com.github.chrisbanes.ljphotoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.warkiz.widget.IndicatorSeekBar;

import di.CropSeekBinding;

import editing.BackgroundPickFragment;
import editing.ShapePickFragment;
import app.callbacks.DialogClickListener;
import app.callbacks.DismissClickListener;
import app.callbacks.EditClickListener;
import app.callbacks.EditorBackgroundClickListener;
import app.callbacks.EditorCropClickListener;
import app.callbacks.EditorDiscardListener;
import app.callbacks.EditorThemeObserver;
import app.callbacks.EffectRefreshObserver;
import app.callbacks.EditorExportSuccessObserver;
import app.callbacks.MultiObserver;
import app.callbacks.RequestingModel;
import app.callbacks.PreviewObserver;
import app.callbacks.SaveDialogClickListener;
import app.callbacks.SaveExportClickListener;
import app.callbacks.ShapeInvalidateObserver;
import app.callbacks.ShapeObserver;
import app.callbacks.StateObserver;
import app.callbacks.SwitchClickListener2;

import app.editor.DiscardMaskClickListener;
import app.editor.EditorTabs;
import app.editor.KeepBackgroundClickListener;
import app.editor.KeepCropClickListener;
import app.editor.IndicatorPairs;
import app.editor.PressHighlightTouchListener;
import app.editor.DiscardCropClickListener;
import app.editor.KeepMaskClickListener;
import app.editor.TabPageChangeListener;
import app.editor.TabPagerAdapter;

import app.effect.BackgroundEffect;
import app.effect.DrawableEffect;
import app.effect.DrawableHolderEffect;
import app.effect.FgOverBgEffect;
import app.effect.ForegroundEffect;
import app.effect.MaskEffect;
import app.effect.MatrixEffect;
import app.effect.ShapeEffect;

import app.camera.ui.SaveMediaSheet;

import filters.ColorViewModel;
import filters.LocalFiltersEffect;

import functions.Action;

import effect.graph.DrawableNode;
import effect.graph.InvalidateObserver;

import app.cartoon.glide.FaceInput;
import app.cartoon.glide.ShapeCropTransformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.drawable.DrawableLoader;

import app.measurement.Logger;

import model.MaskHistoryModel;

import models.BackgroundEffectModel;
import models.CropEffectModel;
import models.ModifiedItem;
import models.ShapeEffectModel;

import views.EditBackgroundViews;
import views.EditCropViews;
import views.EraseMaskViews;
import app.editor.widget.SeekBarGroup;

import app.editor.state.EditBackgroundState;
import app.editor.state.EditCropState;
import app.editor.state.EditStateBase;
import app.editor.state.EraseMaskState;
import states.NoopState;
import states.NormalState;
import app.editor.state.StateManager;

import tasks.ManagerRunnable;

import app.util.MainThreadRunner;

import app.ads.ui.ViewModelUtils;

import work.ApplyRunnable;

/**
 * Long-running graph work is posted to a private worker thread, and results come back through
 * mainHandler. The view models come from providers built from the fragment arguments, so edit
 * state is kept in them rather than in this fragment.
 */
public class PrEditorFragment extends Fragment {

    /**
     * Assembled by hand in onCreateView from individually looked-up views, so it is null until
     * that method runs. Everything in onViewCreated reads views through it.
     */
    public PrEditorBinding binding;
    /**
     * Supplies the picked style image, its index, the face input, the crop config, the shape index
     * and the shared-element pairs used for the enter transition.
     */
    public RequestingModel sharedViewModel;
    public SaveMediaSheet.ExportViewModel exportViewModel;

    public AdjustFragment.AdjustViewModel adjustViewModel;
    public FilterFragment.FilterViewModel filterViewModel;
    /**
     * Combines the background composer with the foreground composer, and its output feeds the crop
     * node. The crop edit state receives this node.
     */
    public FgOverBgEffect fgBgCompose;
    /**
     * Built from the mask composer's output and the raw input image. The background and mask edit
     * states both receive this node.
     */
    public ForegroundEffect foregroundCompose;
    /**
     * Source node of the edited chain. Its drawable is set from the first Glide load, but the
     * graph is only applied after the second load also arrives.
     */
    public DrawableEffect maskInput;
    /**
     * Source node of the unedited chain. It propagates as soon as the face image arrives.
     */
    public DrawableEffect originInput;
    /**
     * Holds the two chain outputs, the origin chain at input 0 and the edited chain at input 1. It
     * starts with a gallery icon as its drawable and is handed to the touch listener on fabOrigin.
     */
    public DrawableHolderEffect pipeline;

    public static final int defaultIndex = 0;
    private static final String TAG = "PrEditorFragment";
    /**
     * Created in onViewCreated, so handleBackPressed relies on the view having been created before
     * a back press arrives.
     */
    public StateManager editStateMachine;
    /**
     * mainHandler posts to the main looper. workerHandler runs on the "worker" HandlerThread that
     * onDestroy quits.
     */
    public Handler mainHandler, workerHandler;

    /**
     * Handed to the InvalidateObserver that reacts to the colour model's refresh flag.
     */
    public ActionRunnable refreshRunnable = new ActionRunnable(this, 2);
    public MaskHistoryModel maskViewModel;
    public BackgroundEffectModel bgViewModel;
    public CropEffectModel cropViewModel;

    /**
     * Millisecond stamps that handleBackPressed compares with the newest
     * ModifiedItem.lastModified. timeLastExport starts at 0, and timeIntoEditor is set when the
     * view is created.
     */
    public long timeLastExport, timeIntoEditor;

    public ShapeEffectModel shapeViewModel;
    /**
     * Filled with exactly five items in onCreate. Back handling only takes their maximum
     * lastModified, so their order does not matter.
     */
    public ArrayList<ModifiedItem> modifiedItems = new ArrayList<>();
    public ColorViewModel colorViewModel;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The export model and the editing models come from ancestor providers built with the same
        // arguments and level 0. The request model comes from a provider built from the arguments
        // alone.
        exportViewModel = ViewModelUtils.createAncestorProvider(this, getArguments(), 0).get(SaveMediaSheet.ExportViewModel.class);
        sharedViewModel = ViewModelUtils.createArgsProvider(this, getArguments()).get(RequestingModel.class);
        ViewModelProvider provider = ViewModelUtils.createAncestorProvider(this, getArguments(), 0);
        maskViewModel = provider.get(MaskHistoryModel.class);
        bgViewModel = provider.get(BackgroundEffectModel.class);
        cropViewModel = provider.get(CropEffectModel.class);
        shapeViewModel = provider.get(ShapeEffectModel.class);
        colorViewModel = provider.get(ColorViewModel.class);
        adjustViewModel = provider.get(AdjustFragment.AdjustViewModel.class);
        filterViewModel = provider.get(FilterFragment.FilterViewModel.class);

        // Only the mask, background, crop, colour and shape models are tracked for unsaved
        // changes. The adjust and filter models are not in this list.
        modifiedItems.add(maskViewModel.modified);
        modifiedItems.add(bgViewModel.modified);
        modifiedItems.add(cropViewModel.modified);
        modifiedItems.add(colorViewModel.modified);
        modifiedItems.add(shapeViewModel.modified);

        Context context = requireContext();

        maskInput = new DrawableEffect("input");
        DrawableNode maskComposer = new MaskEffect(context, maskViewModel);

        DrawableNode backgroundComposer = new BackgroundEffect(context, bgViewModel);

        foregroundCompose = new ForegroundEffect();

        fgBgCompose = new FgOverBgEffect();

        // Unlike the other nodes, the local filters node also receives this fragment.
        DrawableNode color = new LocalFiltersEffect(context, this, colorViewModel);
        DrawableNode crop = new MatrixEffect("crop", cropViewModel);
        DrawableNode shape = new ShapeEffect("shape", shapeViewModel);
        pipeline = new DrawableHolderEffect(ContextCompat.getDrawable(context, R.drawable.cf_ic_gallery));

        // maskInput feeds three consumers: the mask composer, the background composer (twice, as
        // origin and as size reference) and the foreground composer as its image.
        maskComposer.connect("KEY_INPUT_FOR_MASK", maskInput);

        backgroundComposer.connect("KEY_INPUT_ORIGIN", maskInput);
        backgroundComposer.connect("KEY_INPUT_SIZE_REFERENCE", maskInput);

        // The foreground is built from the mask composer's output together with the untouched
        // input image.
        foregroundCompose.connect("KEY_INPUT_MASK_FOR_FOREGROUND", maskComposer);
        foregroundCompose.connect("KEY_INPUT_IMAGE_FOR_FOREGROUND", maskInput);

        fgBgCompose.connect("KEY_INPUT_BG_FOR_FGOBG", backgroundComposer);
        fgBgCompose.connect("KEY_INPUT_FG_FOR_FGOBG", foregroundCompose);

        // Edited chain order: fgBgCompose, then crop, then local filters, then shape. Its end is
        // placed into pipeline input 1.
        crop.connect("KEY_INPUT", fgBgCompose);
        color.connect("KEY_INPUT_LOCAL_FILTERS", crop);
        shape.connect("KEY_INPUT", color);
        pipeline.setInputAt(1, shape);

        // The origin chain has its own crop and shape nodes but shares cropViewModel and
        // shapeViewModel with the edited chain. That way both outputs get the same crop and shape
        // while only the edited one carries mask, background and colour edits.
        originInput = new DrawableEffect("origin_input");
        DrawableNode crop2 = new MatrixEffect("crop_origin", cropViewModel);
        DrawableNode shape2 = new ShapeEffect("origin_shape", shapeViewModel);

        crop2.connect("KEY_INPUT", originInput);
        shape2.connect("KEY_INPUT", crop2);

        pipeline.setInputAt(0, shape2);

        // The crop model and the ShapeCropTransformation below both take
        // sharedViewModel.cropConfig, which keeps them in agreement.
        cropViewModel.setSource(sharedViewModel.cropConfig.getValue());

        // The thread must be started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that has not started.
        HandlerThread thread = new HandlerThread("worker");
        thread.start();

        mainHandler = new Handler(Looper.getMainLooper());
        workerHandler = new Handler(thread.getLooper());

        // Watches the crop node's output, which is the composed image before colour and shape.
        // That output is loaded at 100 by 100 on the worker handler, and each result is sent to a
        // PreviewObserver bound to the fragment lifecycle.
        new DrawableLoader(crop.drawableLiveData, new Size(100, 100), this, workerHandler).liveData.observe(this, new PreviewObserver(this, 0));

        // The callback is registered with the fragment as lifecycle owner, so the dispatcher
        // routes back presses to it only while this fragment is started.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // ends the worker thread started in onCreate
        workerHandler.getLooper().quit();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout parameters.
        View view = inflater.inflate(R.layout.fragment_pr_editor, container, false);

        // Each required view is looked up and checked. Any missing id throws a
        // NullPointerException naming the resource, so a layout change fails here instead of
        // later.
        Button btnBgLayout = (Button) Logger.findChildViewById(view, R.id.btn_bg_layout);
        if (btnBgLayout == null) {
            throw missingView(view, R.id.btn_bg_layout);
        }
        Button btnEditBgMask = (Button) Logger.findChildViewById(view, R.id.btn_edit_bg_mask);
        if (btnEditBgMask == null) {
            throw missingView(view, R.id.btn_edit_bg_mask);
        }
        Button btnEditCrop = (Button) Logger.findChildViewById(view, R.id.btn_edit_crop);
        if (btnEditCrop == null) {
            throw missingView(view, R.id.btn_edit_crop);
        }
        FloatingActionButton fabApply = (FloatingActionButton) Logger.findChildViewById(view, R.id.fab_apply);
        if (fabApply == null) {
            throw missingView(view, R.id.fab_apply);
        }
        FloatingActionButton fabOrigin = (FloatingActionButton) Logger.findChildViewById(view, R.id.fab_origin);
        if (fabOrigin == null) {
            throw missingView(view, R.id.fab_origin);
        }
        FloatingActionButton fabSave = (FloatingActionButton) Logger.findChildViewById(view, R.id.fab_save);
        if (fabSave == null) {
            throw missingView(view, R.id.fab_save);
        }

        // The background canvas is searched as its own subtree. The same ids toon_bg_mask and
        // toon_photo_bg also occur under the crop canvas, and scoping the lookup picks the right
        // one.
        View bgCanvasView = Logger.findChildViewById(view, R.id.pr_bg_controls_canvas);
        if (bgCanvasView == null) {
            throw missingView(view, R.id.pr_bg_controls_canvas);
        }
        FrameLayout bgCanvas = (FrameLayout) bgCanvasView;
        CropMaskView bgMask = (CropMaskView) Logger.findChildViewById(bgCanvasView, R.id.toon_bg_mask);
        if (bgMask == null) {
            throw missingView(bgCanvasView, R.id.toon_bg_mask);
        }
        ImageView fgImage = (ImageView) Logger.findChildViewById(bgCanvasView, R.id.toon_iv_fg);
        if (fgImage == null) {
            throw missingView(bgCanvasView, R.id.toon_iv_fg);
        }
        PhotoView bgPhoto = (PhotoView) Logger.findChildViewById(bgCanvasView, R.id.toon_photo_bg);
        if (bgPhoto == null) {
            throw missingView(bgCanvasView, R.id.toon_photo_bg);
        }
        // bgCanvas is passed twice, once as the binding root and once as the canvas frame.
        EditBackgroundViews bgControls = new EditBackgroundViews(bgCanvas, bgCanvas, bgMask, fgImage, bgPhoto);

        LinearLayoutCompat btnGroup = (LinearLayoutCompat) Logger.findChildViewById(view, R.id.pr_btn_group);
        if (btnGroup == null) {
            throw missingView(view, R.id.pr_btn_group);
        }
        View adjustView = Logger.findChildViewById(view, R.id.prBtnGroupAdjust);
        if (adjustView == null) {
            throw missingView(view, R.id.prBtnGroupAdjust);
        }
        // The adjust and filter groups are bound from their include roots. IndicatorPairs later
        // reads the seek bars from these bindings.
        SeekBarGroup adjustGroup = SeekBarGroup.bind(adjustView);
        LinearLayoutCompat btnGroupBg = (LinearLayoutCompat) Logger.findChildViewById(view, R.id.pr_btn_group_bg);
        if (btnGroupBg == null) {
            throw missingView(view, R.id.pr_btn_group_bg);
        }
        View filterView = Logger.findChildViewById(view, R.id.prBtnGroupFilter);
        if (filterView == null) {
            throw missingView(view, R.id.prBtnGroupFilter);
        }
        SeekBarGroup filterGroup = SeekBarGroup.bind(filterView);

        View cropControlsView = Logger.findChildViewById(view, R.id.pr_crop_controls);
        if (cropControlsView == null) {
            throw missingView(view, R.id.pr_crop_controls);
        }
        LinearLayoutCompat cropControlsLayout = (LinearLayoutCompat) cropControlsView;
        IndicatorSeekBar cropSeek = (IndicatorSeekBar) Logger.findChildViewById(cropControlsView, R.id.toonSeek0);
        if (cropSeek == null) {
            throw missingView(cropControlsView, R.id.toonSeek0);
        }
        Button cropSeekReset = (Button) Logger.findChildViewById(cropControlsView, R.id.toonSeekReset0);
        if (cropSeekReset == null) {
            throw missingView(cropControlsView, R.id.toonSeekReset0);
        }
        // The crop controls layout is passed twice, as root and as container.
        CropSeekBinding cropControls = new CropSeekBinding(cropControlsLayout, cropControlsLayout, cropSeek, cropSeekReset);

        View cropCanvasView = Logger.findChildViewById(view, R.id.pr_crop_controls_canvas);
        if (cropCanvasView == null) {
            throw missingView(view, R.id.pr_crop_controls_canvas);
        }
        FrameLayout cropCanvas = (FrameLayout) cropCanvasView;
        // Same id as in the background canvas, but looked up under cropCanvasView, so this finds
        // the crop canvas's own mask view.
        CropMaskView cropMask = (CropMaskView) Logger.findChildViewById(cropCanvasView, R.id.toon_bg_mask);
        if (cropMask == null) {
            throw missingView(cropCanvasView, R.id.toon_bg_mask);
        }
        PhotoView cropPhoto = (PhotoView) Logger.findChildViewById(cropCanvasView, R.id.toon_photo_bg);
        if (cropPhoto == null) {
            throw missingView(cropCanvasView, R.id.toon_photo_bg);
        }
        EditCropViews cropCanvasViews = new EditCropViews(cropCanvas, cropCanvas, cropMask, cropPhoto);

        View maskControlsView = Logger.findChildViewById(view, R.id.pr_mask_controls);
        if (maskControlsView == null) {
            throw missingView(view, R.id.pr_mask_controls);
        }
        Button maskNext = (Button) Logger.findChildViewById(maskControlsView, R.id.toon_btn_mask_next);
        if (maskNext == null) {
            throw missingView(maskControlsView, R.id.toon_btn_mask_next);
        }
        Button maskPrev = (Button) Logger.findChildViewById(maskControlsView, R.id.toon_btn_mask_prev);
        if (maskPrev == null) {
            throw missingView(maskControlsView, R.id.toon_btn_mask_prev);
        }
        Button maskReset = (Button) Logger.findChildViewById(maskControlsView, R.id.toon_btn_mask_reset);
        if (maskReset == null) {
            throw missingView(maskControlsView, R.id.toon_btn_mask_reset);
        }
        Button eraseBg = (Button) Logger.findChildViewById(maskControlsView, R.id.toon_erase_bg);
        if (eraseBg == null) {
            throw missingView(maskControlsView, R.id.toon_erase_bg);
        }
        Button eraseFg = (Button) Logger.findChildViewById(maskControlsView, R.id.toon_erase_fg);
        if (eraseFg == null) {
            throw missingView(maskControlsView, R.id.toon_erase_fg);
        }
        LinearLayoutCompat maskControlsLayout = (LinearLayoutCompat) maskControlsView;
        MaterialButtonToggleGroup eraseToggle = (MaterialButtonToggleGroup) Logger.findChildViewById(maskControlsView,
                R.id.toon_mask_erase_toggle);
        if (eraseToggle == null) {
            throw missingView(maskControlsView, R.id.toon_mask_erase_toggle);
        }
        MaterialButtonToggleGroup naviGroup = (MaterialButtonToggleGroup) Logger.findChildViewById(maskControlsView,
                R.id.toon_mask_navi_btn_group);
        if (naviGroup == null) {
            throw missingView(maskControlsView, R.id.toon_mask_navi_btn_group);
        }
        // maskControlsLayout fills both the first and the seventh slot.
        EraseMaskViews maskControls = new EraseMaskViews(maskControlsLayout, maskNext, maskPrev, maskReset, eraseBg,
                eraseFg, maskControlsLayout, eraseToggle, naviGroup);

        PhotoView photoView = (PhotoView) Logger.findChildViewById(view, R.id.pr_photo_view);
        if (photoView == null) {
            throw missingView(view, R.id.pr_photo_view);
        }
        TabLayout tabLayout = (TabLayout) Logger.findChildViewById(view, R.id.pr_tab);
        if (tabLayout == null) {
            throw missingView(view, R.id.pr_tab);
        }
        // The UI area is only checked for presence and is not kept in the binding.
        if ((ConstraintLayout) Logger.findChildViewById(view, R.id.pr_ui_area) == null) {
            throw missingView(view, R.id.pr_ui_area);
        }
        ViewPager2 viewPager = (ViewPager2) Logger.findChildViewById(view, R.id.pr_view_pager);
        if (viewPager == null) {
            throw missingView(view, R.id.pr_view_pager);
        }
        MaterialToolbar toolbar = (MaterialToolbar) Logger.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            throw missingView(view, R.id.toolbar);
        }
        RelativeLayout uiMask = (RelativeLayout) Logger.findChildViewById(view, R.id.ui_mask);
        if (uiMask == null) {
            throw missingView(view, R.id.ui_mask);
        }

        // The inflated root is cast to CoordinatorLayout, so the layout's top element must be one,
        // or this throws ClassCastException.
        binding = new PrEditorBinding((CoordinatorLayout) view, btnBgLayout, btnEditBgMask, btnEditCrop, fabApply,
                fabOrigin, fabSave, bgControls, btnGroup, adjustGroup, btnGroupBg, filterGroup, cropControls,
                cropCanvasViews, maskControls, photoView, tabLayout, viewPager, toolbar, uiMask);
        Logger.logEvent(TAG);

        setSharedElementEnterTransition(TransitionInflater.from(this.requireContext()).inflateTransition(R.transition.change));

        // Only the first pair's transition name is used. A null or empty list leaves the photo
        // view without a transition name.
        List<Pair<View, String>> pairs = sharedViewModel.sharedElements.getValue();

        if (pairs != null && pairs.size() > 0) {
            Pair<View, String> itemTransitionPair = pairs.get(0);
            ViewCompat.setTransitionName(binding.prPhotoView, itemTransitionPair.second);
        }

        // Whatever names the transition asks for, only the first is mapped, and it is always
        // mapped to the photo view.
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public final void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {

                // Guards the get(0) below, since the name list can be empty.
                if (names.size() == 0) return;

                Log.d(TAG, "onMapSharedElements names:" + names.size() + " elements:" + sharedElements.size() + " " + names.get(0));

                // Map the first shared element name to the photo view.
                sharedElements.put(names.get(0), binding.prPhotoView);
            }
        });
        // The enter transition stays postponed until startPostponedEnterTransition is called for
        // this fragment.
        postponeEnterTransition();

        return binding.root;
    }

    /**
     * Returns the exception instead of throwing it, so each call site can write throw and the
     * compiler sees the branch end. getResourceName turns the id into its package:type/name form.
     */
    private static NullPointerException missingView(View parent, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = requireContext();
        // A first stamp at view creation. It is replaced below when the shape model is saved.
        timeIntoEditor = System.currentTimeMillis();
        // Both events default to FALSE and are observed with the view lifecycle, so the observers
        // go away with the view.
        exportViewModel.savedState.getLiveData("KEY_EXPORT_SUCCESS_EVENT", Boolean.FALSE)
                .observe(getViewLifecycleOwner(), new EditorExportSuccessObserver(this, context));
        exportViewModel.savedState.getLiveData("KEY_EXPORT_FAILED_EVENT", Boolean.FALSE)
                .observe(getViewLifecycleOwner(), new MultiObserver(context, 0));
        // Counts finished image loads. Glide calls onResourceReady on the main thread, so the
        // plain int needs no locking. The graph apply fires on the second call only; a third call
        // would do nothing.
        Action onDone = new Action() {
            // the mask input is applied only after both images below have loaded
            public int count = 0;

            @Override
            public final Object invoke() {
                if (++count == 2) {
                    Log.d(TAG, "branch1 marke and apply");
                    ApplyCallback callback = new ApplyCallback(PrEditorFragment.this, 2);
                    // The apply on maskInput runs on the worker thread, with mainHandler passed
                    // along for returning results.
                    workerHandler.post(new ApplyRunnable(maskInput, mainHandler, DrawableNode.DIRECT_EXECUTOR, callback, 1));
                }
                return null;
            }
        };

        List<StyleImage> results = sharedViewModel.styleImages.getValue();
        Integer picked = sharedViewModel.getPickedIndex().getValue();
        FaceInput faceInput = sharedViewModel.faceInput.getValue();
        // If any of the three values is missing, neither image loads and onDone never reaches 2,
        // so the graph is never applied from here.
        if (results != null && picked != null && faceInput != null) {
            // picked must be a valid index into results, or get throws IndexOutOfBoundsException.
            StyleImage result = results.get(picked);
            byte[] imageBytes = result.image.toByteArray();
            // getValue is unboxed to int, so a null shape value throws NullPointerException here.
            int shapeIndex = sharedViewModel.getShape().getValue();
            ShapeEffectModel shapeModel = this.shapeViewModel;
            // save is called before lastModified is read, so the stamp taken as timeIntoEditor is
            // the one save leaves behind.
            shapeModel.modified.save();
            // Entering counts from this mark, so the editor's own setup is no unsaved edit.
            timeIntoEditor = shapeModel.modified.lastModified;
            shapeModel.state.set("ShapeEffectModel.KEY_SHAPE", shapeIndex);
            // Takes the same cropConfig that onCreate passed to cropViewModel.setSource, together
            // with the shape index just stored.
            BitmapTransformation transform = new ShapeCropTransformation(requireContext(), sharedViewModel.cropConfig.getValue(), shapeIndex);
            RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(imageBytes);
            // First load: decodes the style image bytes. The photo view shows the shape-cropped
            // version, while maskInput keeps the untransformed drawable. maskInput is not
            // propagated here; it waits for the apply after both loads.
            request.into(new CustomTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Bitmap source, Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), source);
                    // This second request is made with the context rather than the fragment.
                    // ImageLoadCallback receives the result of loading into the photo view.
                    Glide.with(context).load(drawable).listener(new ImageLoadCallback(PrEditorFragment.this))//
                            .transform(transform).into(binding.prPhotoView);
                    maskInput.drawable = drawable;
                    onDone.invoke();
                }

                @Override
                public final void onLoadCleared(Drawable errorDrawable) {

                }
            });

            // Second load: the face input becomes the origin image. It is propagated right away,
            // so the origin chain updates without waiting for the styled image.
            RequestBuilder<Bitmap> request2 = Glide.with(this).asBitmap().load(faceInput);
            request2.into(new CustomTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    originInput.drawable = new BitmapDrawable(context.getResources(), resource);
                    originInput.propagate();
                    Log.d(TAG, "branch2 marked");
                    onDone.invoke();
                }

                @Override
                public final void onLoadCleared(Drawable errorDrawable) {

                }
            });
        }
        // These observers use the view lifecycle, so a recreated view registers fresh ones without
        // doubling up.
        bgViewModel.reloadEvent.observe(getViewLifecycleOwner(), new EditorThemeObserver(this, 0));
        bgViewModel.getOriginMode().observe(getViewLifecycleOwner(), new StateObserver(this, 0));
        shapeViewModel.getShapeType().observe(getViewLifecycleOwner(), new ShapeObserver(this));
        shapeViewModel.state.getLiveData("ShapeEffectModel.KEY_INVALIDATE_FLAG", Boolean.FALSE)
                .observe(getViewLifecycleOwner(), new ShapeInvalidateObserver(this));
        cropViewModel.cropApplied.observe(getViewLifecycleOwner(), new EffectRefreshObserver(this));
        // This flag is observed with the fragment's own lifecycle, which outlives the view.
        // Removing observers first keeps a repeated onViewCreated from stacking a second
        // InvalidateObserver on the same LiveData.
        colorViewModel.state.getLiveData(colorViewModel.refreshKey, Boolean.FALSE).removeObservers(this);
        colorViewModel.state.getLiveData(colorViewModel.refreshKey, Boolean.FALSE)
                .observe(this, new InvalidateObserver(colorViewModel, mainHandler, workerHandler, refreshRunnable));

        NormalState normal = new NormalState(binding.uiMask);
        NoopState noop = new NoopState();
        // Background editing shows uiMask and hides the background button group. Mask and crop
        // editing instead hide the main button group.
        EditStateBase background = new EditBackgroundState(binding.prPhotoView, binding.prBgControlsCanvas, binding.fabApply, bgViewModel, foregroundCompose, getViewLifecycleOwner(), workerHandler);
        background.addShownView(binding.uiMask);
        background.addHiddenView(binding.prBtnGroupBg);
        EditStateBase maskState = new EraseMaskState(binding.prMaskControls, binding.prPhotoView, binding.fabApply, maskViewModel, foregroundCompose, getViewLifecycleOwner(), workerHandler);
        maskState.addShownView(binding.uiMask);
        maskState.addHiddenView(binding.prBtnGroup);

        // The crop state gets fgBgCompose, the image just before the crop node, and takes no
        // worker handler.
        EditCropState cropState = new EditCropState(binding.prPhotoView, binding.prCropControlsCanvas, binding.fabApply, cropViewModel, fgBgCompose, getViewLifecycleOwner());
        cropState.addShownView(binding.uiMask);
        cropState.addHiddenView(binding.prBtnGroup);
        cropState.addShownView((LinearLayoutCompat) binding.prCropControls.root);
        // Reset button and rotation seek bar come from the crop controls binding and are cast to
        // their concrete types.
        cropState.resetView = (Button) binding.prCropControls.resetButton;
        cropState.rotateSeekBar = (IndicatorSeekBar) binding.prCropControls.seekBar;

        // All five states are registered before any switchTo call.
        editStateMachine = new StateManager();
        editStateMachine.register(normal);
        editStateMachine.register(noop);
        editStateMachine.register(background);
        editStateMachine.register(maskState);
        editStateMachine.register(cropState);
        MainThreadRunner.runOnMainThread(new ManagerRunnable(editStateMachine, 4));

        // Each model receives the pairs built from its own seek bar group's views.
        adjustViewModel.seekBarsLiveData.setValue(IndicatorPairs.toPairs(binding.prBtnGroupAdjust));
        filterViewModel.seekBarsLiveData.setValue(IndicatorPairs.toPairs(binding.prBtnGroupFilter));

        // Four tabs, each with a label, a page fragment factory and a view tied to that tab.
        EditorTabs tabs = new EditorTabs(binding.prViewPager, binding.prTab);
        tabs.addTab(R.string.ct_tab_background, BackgroundPickFragment::new, binding.prBtnGroupBg);
        tabs.addTab(R.string.tab_crop_shape, ShapePickFragment::new, binding.btnEditCrop);
        tabs.addTab(R.string.tab_adjustment, AdjustFragment::new, binding.prBtnGroupAdjust.root);
        tabs.addTab(R.string.tab_filter, FilterFragment::new, binding.prBtnGroupFilter.root);
        TabPagerAdapter adapter = new TabPagerAdapter(tabs, this);
        tabs.viewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through the tabs.
        tabs.viewPager.setUserInputEnabled(false);
        // Attach comes after setAdapter, because TabLayoutMediator.attach throws
        // IllegalStateException when the pager has no adapter.
        new TabLayoutMediator(tabs.tabLayout, tabs.viewPager, new SaveMediaCallbacks(tabs)).attach();

        tabs.viewPager.registerOnPageChangeCallback(new TabPageChangeListener(tabs));

        Logger.logEvent("PrItemPreviewFragment_goto_loading");
        // handleBackPressed matches none of its four state names while STATE_LOADING is current,
        // so back presses do nothing until the state changes.
        editStateMachine.switchTo("STATE_LOADING");

        binding.btnBgLayout.setOnClickListener(new EditorBackgroundClickListener(this));
        binding.btnEditBgMask.setOnClickListener(new SwitchClickListener2(this, 0));
        binding.btnEditCrop.setOnClickListener(new EditorCropClickListener(this));
        binding.fabSave.setOnClickListener(new SaveExportClickListener(this, 0));
        binding.toolbar.setNavigationOnClickListener(new EditClickListener(this, 0));
        // Touches on fabOrigin work with both the pipeline and the photo view.
        binding.fabOrigin.setOnTouchListener(new PressHighlightTouchListener(pipeline, binding.prPhotoView));
    }

    /**
     * Each of the three edit states gets a dialog where cancel only dismisses, the neutral button
     * discards the edit and the positive button keeps it. All three reuse the mask dialog's
     * neutral and positive labels. Any state other than the four named here is ignored.
     */
    public final void handleBackPressed() {
        Log.d(TAG, "onBackPressedOrNaviClicked");
        Context context = requireContext();
        if (editStateMachine.isCurrentState("STATE_EDIT_MASK")) {
            StateManager stateManager = editStateMachine;
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            builder.setTitle(R.string.ct_dialog_title_leave_mask);
            builder.setMessage(R.string.ct_dialog_msg_leave_mask);
            MaterialAlertDialogBuilder dialog = builder.setNegativeButton(R.string.text_cancel, DismissClickListener.DISMISS);
            dialog.setNeutralButton(R.string.ct_dialog_neutral_leave_mask, new DiscardMaskClickListener(stateManager));
            dialog.setPositiveButton(R.string.ct_dialog_positive_leave_mask, new KeepMaskClickListener(stateManager))//
                    .create().show();
        } else if (editStateMachine.isCurrentState("STATE_EDIT_BG")) {
            StateManager stateManager = editStateMachine;
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            builder.setTitle(R.string.ct_dialog_title_leave_background);
            builder.setMessage(R.string.ct_dialog_msg_leave_background);
            MaterialAlertDialogBuilder dialog = builder.setNegativeButton(R.string.text_cancel, DismissClickListener.DISMISS);
            dialog.setNeutralButton(R.string.ct_dialog_neutral_leave_mask, new DialogClickListener(stateManager, 1));
            dialog.setPositiveButton(R.string.ct_dialog_positive_leave_mask, new KeepBackgroundClickListener(stateManager))//
                    .create().show();
        } else if (editStateMachine.isCurrentState("STATE_EDIT_CROP")) {
            StateManager stateManager = editStateMachine;
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            builder.setTitle(R.string.ct_dialog_title_leave_crop);
            builder.setMessage(R.string.ct_dialog_msg_leave_crop);
            MaterialAlertDialogBuilder dialog = builder.setNegativeButton(R.string.text_cancel, DismissClickListener.DISMISS);
            dialog.setNeutralButton(R.string.ct_dialog_neutral_leave_mask, new DiscardCropClickListener(stateManager));
            dialog.setPositiveButton(R.string.ct_dialog_positive_leave_mask, new KeepCropClickListener(stateManager))//
                    .create().show();
        } else if (editStateMachine.isCurrentState("STATE_NORMAL")) {
            // Newest change time across the five tracked items, starting from 0 so an untouched
            // editor yields 0.
            long last = 0;
            for (ModifiedItem item : modifiedItems) {
                if (item.lastModified > last) last = item.lastModified;
            }

            Log.d(TAG, "last modified:" + last);
            Log.d(TAG, "timeLastExport:" + timeLastExport);
            Log.d(TAG, "timeIntoEditor:" + timeIntoEditor);
            // Example: timeIntoEditor 1000, an edit stamped 1500 and timeLastExport 0 gives 1500 >
            // 0 and 1500 > 1000, so the dialog appears. With an export at 1600 and no later edit,
            // 1500 > 1600 fails and the screen closes directly.
            if (last > timeLastExport && last > timeIntoEditor) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setTitle(R.string.ct_dialog_title_discard_editor);
                builder.setMessage(R.string.msg_dialog_exit_editor);
                builder.setNegativeButton(R.string.btn_discard_changes, new EditorDiscardListener(this))//
                        .setPositiveButton(R.string.btn_export_to_gallery, new SaveDialogClickListener(this))//
                        .create().show();
            } else {
                // After popping, the callback is disabled so further back presses go to the next
                // handler instead of here.
                NavHostFragment.findNavController(this).popBackStack();
                backPressCallback.setEnabled(false);
            }
        }
    }


    /**
     * Enabled from construction. As a field initializer it exists before onCreate hands it to the
     * dispatcher.
     */
    public OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public final void handleOnBackPressed() {
            Log.d(TAG, "onBackPressedCallback");
            handleBackPressed();
        }
    };
}
