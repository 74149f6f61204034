/*
 * Shows a swipeable full-size preview of styled images with a horizontal thumbnail strip kept in
 * step, a shape-crop toggle, a compare button, save and edit buttons, and a shared-element enter
 * transition onto the current page's image. onCreate copies the image list from RequestingModel,
 * onCreateView builds the binding and postpones the enter transition, onViewCreated wires the
 * pager, strip and observers, and onViewStateRestored links shape keys to the toggle buttons. The
 * picked index and shape live in the view model and are read by the pager, the strip and the
 * transition callback, while the local comparing flag picks which image each page loads. binding
 * is set in onCreateView, so the later lifecycle methods and getCurrentHolder rely on that call
 * having run first.
 */
package com.valtelin.client.cartoon.profile;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import binders.ThumbnailBinderFactory;

import app.callbacks.ClickActionListener;
import app.callbacks.EditClickListener;
import app.callbacks.ItemListObserver;
import app.callbacks.ItemSelectListener;
import app.callbacks.ItemShapeCheckListener;
import app.callbacks.NavBackClickListener;
import app.callbacks.RequestingModel;
import app.callbacks.ResultObserver;
import app.callbacks.SaveExportClickListener;
import app.callbacks.ShapeSelectObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.p3d.R;
import com.github.chrisbanes.ljphotoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import databinding.FragmentPrItemPreviewBinding;
import databinding.ItemPreviewViewpagerBinding;

import app.cartoon.glide.ShapeCropTransformation;
import app.cartoon.glide.ToonNetSignature;

import itembinding.ConfigItemBinding;

import pager.ItemPagerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.measurement.Logger;

import app.ads.ui.ViewModelUtils;

public class PrItemPreviewFragment extends Fragment {

    /**
     * Source of the picked index, current shape, crop config, face input and result list that the
     * pager, strip and shape toggle read and write.
     */
    public RequestingModel viewModel;
    public ExportSheetFragment.ExportViewModel sharedViewModel;
    public FragmentPrItemPreviewBinding binding;
    /**
     * Starts as an empty list so the adapter can read a size before onCreate replaces it with the
     * model's list.
     */
    public MutableLiveData<List<StyleImage>> styleImages = new MutableLiveData<>(new ArrayList<>());
    /**
     * When true, every page binding loads the face input instead of the styled result; starts
     * false.
     */
    public MutableLiveData<Boolean> comparing = new MutableLiveData<>(false);
    /**
     * Reset to false each time the view is created.
     */
    public boolean returningFromTransition;

    /**
     * Both view models come from one provider built from the fragment arguments, and the model's
     * image list is copied into styleImages once, at creation.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ViewModelProvider provider = ViewModelUtils.createArgsProvider(this, getArguments());
        viewModel = provider.get(RequestingModel.class);
        sharedViewModel = provider.get(ExportSheetFragment.ExportViewModel.class);

        styleImages.setValue(viewModel.styleImages.getValue());
    }

    /**
     * Adds no menu items.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {}

    /**
     * Looks up each required view in a fixed order, builds the binding only if all are found, then
     * sets up the shared-element enter transition; any missing view ends in the
     * NullPointerException at the bottom.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pr_item_preview, container, false);
        // Each lookup first records its id, so when a view is missing, id names the first one that
        // failed and the exception below reports it.
        int id = R.id.btn_shape_origin;
        Button btnShapeOrigin = (Button) Logger.findChildViewById(view, R.id.btn_shape_origin);
        if (btnShapeOrigin != null) {
            id = R.id.btn_shape_round;
            Button btnShapeRound = (Button) Logger.findChildViewById(view, R.id.btn_shape_round);
            if (btnShapeRound != null) {
                id = R.id.btn_shape_square;
                Button btnShapeSquare = (Button) Logger.findChildViewById(view, R.id.btn_shape_square);
                if (btnShapeSquare != null) {
                    id = R.id.fab_compare;
                    FloatingActionButton fabCompare = (FloatingActionButton) Logger.findChildViewById(view, R.id.fab_compare);
                    if (fabCompare != null) {
                        id = R.id.fab_edit;
                        FloatingActionButton fabEdit = (FloatingActionButton) Logger.findChildViewById(view, R.id.fab_edit);
                        if (fabEdit != null) {
                            id = R.id.fab_save;
                            FloatingActionButton fabSave = (FloatingActionButton) Logger.findChildViewById(view, R.id.fab_save);
                            if (fabSave != null) {
                                id = R.id.fab_shape_toggle;
                                MaterialButtonToggleGroup shapeToggle = (MaterialButtonToggleGroup) Logger.findChildViewById(view, R.id.fab_shape_toggle);
                                if (shapeToggle != null) {
                                    id = R.id.item_img;
                                    PhotoView itemImg = (PhotoView) Logger.findChildViewById(view, R.id.item_img);
                                    if (itemImg != null) {
                                        id = R.id.recycler_view;
                                        RecyclerView recyclerView = (RecyclerView) Logger.findChildViewById(view, R.id.recycler_view);
                                        if (recyclerView != null) {
                                            id = R.id.toolbar;
                                            MaterialToolbar toolbar = (MaterialToolbar) Logger.findChildViewById(view, R.id.toolbar);
                                            if (toolbar != null) {
                                                id = R.id.viewpager;
                                                ViewPager2 viewpager = (ViewPager2) Logger.findChildViewById(view, R.id.viewpager);
                                                if (viewpager != null) {
                                                    binding = new FragmentPrItemPreviewBinding((CoordinatorLayout)view, btnShapeOrigin, btnShapeRound, btnShapeSquare, fabCompare, fabEdit, fabSave, shapeToggle, recyclerView, toolbar, viewpager);
                                                    Logger.trace("PrItemPreviewFragment");
                                                    // The shared-element enter transition is inflated
                                                    // from R.transition.change and applies to the mapped
                                                    // image view.
                                                    Transition changeBounds = TransitionInflater.from(requireContext()).
                                                            inflateTransition(R.transition.change);
                                                    setSharedElementEnterTransition(changeBounds);
                                                    setEnterSharedElementCallback(new SharedElementCallback() {
                                                        @Override
                                                        public final void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                                                            if ( names.size() == 0 ) return;
                                                            PreviewHolder holder = getCurrentHolder();

                                                            String transitionName = names.get(0);
                                                            Log.d("PrItemPreviewFragment", "onMapSharedElements names:"+names.size()+" elements:"+ sharedElements.size()+ " "+names.get(0) + " holder:" + holder);
                                                            if (holder == null) return;
                                                            sharedElements.put(transitionName, holder.binding.itemImg);
                                                        }
                                                    });
                                                    // Holds the enter transition back until
                                                    // startPostponedEnterTransition is called, so the
                                                    // page image can be bound and mapped before the
                                                    // animation runs.
                                                    postponeEnterTransition();
                                                    return binding.root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when one of the lookups above returned null; id still holds that view's id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Reacts to the compare flag changing; the observer lives only as long as the view.
        comparing.observe(getViewLifecycleOwner(), new ResultObserver(this, 0));

        // The compare button uses ClickActionListener with code 0.
        binding.fabCompare.setOnClickListener(new ClickActionListener(this, 0));

        returningFromTransition = false;

        binding.toolbar.setNavigationOnClickListener(new NavBackClickListener(this, 0));

        // getValue() is unboxed into an int, so the picked index must already hold a value when
        // the view is created; this value is also handed to the list observer below.
        int idx = viewModel.getPickedIndex().getValue();
        Log.d("PrItemPreviewFragment", "picked index: " + idx);
        binding.viewpager.setAdapter(new RecyclerView.Adapter<PreviewHolder>() {
            @Override
            public final int getItemCount() {
                // Page count follows the current list size; positions index straight into
                // styleImages.
                return styleImages.getValue().size();
            }

            @Override
            public final PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PreviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_viewpager, parent, false));
            }

            @Override
            public final void onBindViewHolder(PreviewHolder holder, final int position) {
                StyleImage st = styleImages.getValue().get(position);

                // Page n gets the name "transition_n", the same scheme the shared-element callback
                // relies on when it maps the picked page.
                String transName = ("transition_"+position);
                ViewCompat.setTransitionName(holder.binding.itemImg, transName);
                Log.d("PrItemPreviewFragment", "set transition name : "+transName );

                // The shape key and crop config are read at bind time, so a page already bound
                // keeps its crop until it is bound again.
                int shapeKey = viewModel.getShape().getValue();
                ShapeCropTransformation transformation = new ShapeCropTransformation(requireContext(),
                        viewModel.cropConfig.getValue(), shapeKey);

                // The image bytes are copied into a new array sized by st.image.size(), starting at
                // offset 0, so the whole array is filled.
                byte[] array = new byte[st.image.size()];
                st.image.copyInto(0, array, 0, array.length);

                // While compare is on (comparing, flipped by fabCompare) the page shows the original
                // face in the same crop instead of the result.
                RequestBuilder<Drawable> request = Glide.with(holder.binding.itemImg).load(comparing.getValue() ? viewModel.getFaceInput().getValue() : array).transform(transformation)
                        .listener(new PreviewLoadListener(PrItemPreviewFragment.this, position));
                // The load goes into a custom target that also receives the crop transformation
                // and the holder.
                request.into(new PreviewImageTarget(PrItemPreviewFragment.this, transformation, holder));

            }
        });

        // The thumbnail strip scrolls horizontally, not reversed.
        LinearLayoutManager layout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layout);

        // The helper starts with an empty list and builds each strip item through
        // ThumbnailBinderFactory.
        ArrayList items = new ArrayList<>();
        ItemPagerHelper pagerHelper = new ItemPagerHelper<>(items);
        pagerHelper.binderFactory = ThumbnailBinderFactory.instance;
        pagerHelper.attach(binding.recyclerView);
        // Thumbnail selection is handled by ItemSelectListener, which also gets the helper.
        pagerHelper.selectListener = new ItemSelectListener(this, pagerHelper);
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                // Only acts when the page differs from the picked index; e.g. picked 2 and page 2
                // selected does nothing, while page 4 selected sets picked to 4, selects thumbnail
                // 4 and scrolls the strip to it.
                Log.d("PrItemPreviewFragment", "onPageSelected position "+position);
                int picked = viewModel.getPickedIndex().getValue();
                if (picked != position) {
                    viewModel.setPickedIndex(position);
                    pagerHelper.select(position);
                    binding.recyclerView.smoothScrollToPosition(position);
                }
            }
        });

        // The list observer receives the picked index read at view creation along with the helper.
        styleImages.observe(getViewLifecycleOwner(), new ItemListObserver(this, idx, pagerHelper));

        // Save/export and edit buttons use their own listeners, each with code 1.
        binding.fabSave.setOnClickListener(new SaveExportClickListener(this, 1));
        binding.fabEdit.setOnClickListener(new EditClickListener(this, 1));
    }

    /**
     * Builds a two-way map between shape keys 0, 1, 2 and the origin, round and square button ids.
     * The shape observer uses key to id to check a button, and the toggle listener uses id to key
     * to report the chosen shape.
     */
    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Guava's HashBiMap rejects a value already bound to another key, so the three button ids
        // must be distinct or put throws.
        HashBiMap<Integer, Integer> idMap = HashBiMap.create();
        idMap.put(0, binding.btnShapeOrigin.getId());
        idMap.put(1, binding.btnShapeRound.getId());
        idMap.put(2, binding.btnShapeSquare.getId());
        // button id -> shape key; the inverse view is built once and kept by the map.
        BiMap<Integer, Integer> keySet = idMap.inverse();

        viewModel.getShape().observe(getViewLifecycleOwner(), new ShapeSelectObserver(this, idMap));
        binding.fabShapeToggle.addOnButtonCheckedListener(new ItemShapeCheckListener(this, keySet));
    }

    /**
     * ViewPager2 hosts its pages in an internal RecyclerView as its first child; the holder at the
     * picked index is looked up there. Returns null when that child is not a RecyclerView or the
     * page is not laid out yet.
     */
    public final PreviewHolder getCurrentHolder() {
        int idx = viewModel.getPickedIndex().getValue();
        View curView = binding.viewpager.getChildAt(0);
        if (curView instanceof  RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) curView;
            RecyclerView.ViewHolder curHolder = recyclerView.findViewHolderForAdapterPosition(idx);
            if (curHolder instanceof PreviewHolder) {
                return (PreviewHolder) curHolder;
            }
        }
        return null;
    }

    /**
     * Holds one pager page, whose layout must contain the item_img PhotoView or construction
     * throws with that view's resource name.
     */
    public static final class PreviewHolder extends RecyclerView.ViewHolder {
        public ItemPreviewViewpagerBinding binding;
        public PreviewHolder(View viewItem) {
            super(viewItem);
            int id = R.id.item_img;
            PhotoView pImage = (PhotoView) Logger.findChildViewById(viewItem, R.id.item_img);
            if (pImage != null) {
                binding = new ItemPreviewViewpagerBinding((LinearLayout)viewItem, pImage);
                return;
            }
            String missingId = viewItem.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));

        }
    }


    /**
     * Binds one thumbnail in the strip. The constructor finds the flag, icon and title views in
     * that order, and the first one missing is named in the exception.
     */
    public static final class TabThumbnailBinder implements  ItemPagerHelper.ItemBinder {
        public ConfigItemBinding binding;
        public TabThumbnailBinder(View viewItem) {
            int id = R.id.fe_config_flag;
            ImageView ivFlag = (ImageView) Logger.findChildViewById(viewItem, R.id.fe_config_flag);
            if (ivFlag != null) {
                id = R.id.fe_config_icon;
                ImageView ivIcon = (ImageView) Logger.findChildViewById(viewItem, R.id.fe_config_icon);
                if (ivIcon != null) {
                    id = R.id.fe_config_title;
                    TextView tvTitle = (TextView) Logger.findChildViewById(viewItem, R.id.fe_config_title);
                    if (tvTitle != null) {
                        binding = new ConfigItemBinding((LinearLayoutCompat)viewItem, ivFlag, ivIcon, tvTitle);
                        return;
                    }

                }
            }
            // Only reached when a lookup above returned null; id still holds that view's id.
            String missingId = viewItem.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        @Override
        public final void bind(Object item) {
            // Items are cast to StyleImage, so the strip's list must hold only StyleImage objects;
            // the image bytes are copied into a full-size array as in the pager.
            StyleImage st = (StyleImage)item;
            byte[] array = new byte[st.image.size()];
            st.image.copyInto(0, array, 0, array.length);
            RequestBuilder<Drawable> request = Glide.with((ImageView) binding.icon).load(array);
            // One shared signature per process, keyed by the time it was first needed
            if (ToonNetSignature.instance == null) {
                // The second null check inside the lock keeps two threads that both saw null from
                // each creating a signature.
                synchronized (ToonNetSignature.class) {
                    if (ToonNetSignature.instance == null) {
                        ToonNetSignature.instance = new ToonNetSignature(Long.toString(System.currentTimeMillis()));
                    }
                }
            }
            // Every thumbnail load uses this one signature, so within a process they all share its
            // value in Glide's cache keys; the title is then cleared to an empty string.
            request.signature(ToonNetSignature.instance).into((ImageView) binding.icon);
            ((TextView)binding.title).setText("");
        }
    }
}
