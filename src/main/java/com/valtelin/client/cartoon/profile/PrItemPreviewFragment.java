package com.valtelin.client.cartoon.profile;

import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.n_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.t_2;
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
import app.callbacks.PhotoPickViewModel;
import app.callbacks.ResultObserver;
import app.callbacks.SaveExportClickListener;
import app.callbacks.ShapeSelectObserver;

import collect.CachedMap;

import com.bumptech.glide.k_2;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.p3d.R;
import com.github.chrisbanes.ljphotoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import compat.ViewCompatHelper;

import databinding.FragmentPrItemPreviewBinding;
import databinding.ItemPreviewViewpagerBinding;

import executor.ImageExecutors;

import app.cartoon.glide.ShapeCropTransformation;
import app.cartoon.glide.ToonNetSignature;

import imagerequest.BaseImageRequest;

import itembinding.ConfigItemBinding;

import pager.ItemPagerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import transition.SharedElementMapper;

import app.measurement.Logger;

import app.ads.ui.ViewModelUtils;

public class PrItemPreviewFragment extends n_2 {

    public PhotoPickViewModel viewModel;
    public ExportSheetFragment.ExportViewModel sharedViewModel;
    public FragmentPrItemPreviewBinding binding;
    public t_2<List<StyleImage>> styleImages = new t_2<>(new ArrayList<>());
    public t_2<Boolean> loading = new t_2<>(false);
    public boolean returningFromTransition;

    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);

        // Both view models come from the same provider, so they are scoped alike.
        final i0_2 provider = ViewModelUtils.createArgsProvider(this, f);
        viewModel = provider.a(PhotoPickViewModel.class);
        sharedViewModel = provider.a(ExportSheetFragment.ExportViewModel.class);

        styleImages.k(viewModel.styleImages.d());
    }
    public static final int DEFAULT_INDEX = 0;


    @Override
    public final void N() {}

    @Override
    public final View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pr_item_preview, container, false);
        // Each lookup first records its id in i, so when a view is missing, i names the first one
        // that failed and the exception below reports it.
        int i = R.id.btn_shape_origin;
        Button btnShapeOrigin = (Button) Logger.findChildViewById(view, R.id.btn_shape_origin);
        if (btnShapeOrigin != null) {
            i = R.id.btn_shape_round;
            Button btnShapeRound = (Button) Logger.findChildViewById(view, R.id.btn_shape_round);
            if (btnShapeRound != null) {
                i = R.id.btn_shape_square;
                Button btnShapeSquare = (Button) Logger.findChildViewById(view, R.id.btn_shape_square);
                if (btnShapeSquare != null) {
                    i = R.id.fab_compare;
                    FloatingActionButton fabCompare = (FloatingActionButton) Logger.findChildViewById(view, R.id.fab_compare);
                    if (fabCompare != null) {
                        i = R.id.fab_edit;
                        FloatingActionButton fabEdit = (FloatingActionButton) Logger.findChildViewById(view, R.id.fab_edit);
                        if (fabEdit != null) {
                            i = R.id.fab_save;
                            FloatingActionButton fabSave = (FloatingActionButton) Logger.findChildViewById(view, R.id.fab_save);
                            if (fabSave != null) {
                                i = R.id.fab_shape_toggle;
                                MaterialButtonToggleGroup shapeToggle = (MaterialButtonToggleGroup) Logger.findChildViewById(view, R.id.fab_shape_toggle);
                                if (shapeToggle != null) {
                                    i = R.id.item_img;
                                    PhotoView itemImg = (PhotoView) Logger.findChildViewById(view, R.id.item_img);
                                    if (itemImg != null) {
                                        i = R.id.recycler_view;
                                        RecyclerView recyclerView = (RecyclerView) Logger.findChildViewById(view, R.id.recycler_view);
                                        if (recyclerView != null) {
                                            i = R.id.toolbar;
                                            MaterialToolbar toolbar = (MaterialToolbar) Logger.findChildViewById(view, R.id.toolbar);
                                            if (toolbar != null) {
                                                i = R.id.viewpager;
                                                ViewPager2 viewpager = (ViewPager2) Logger.findChildViewById(view, R.id.viewpager);
                                                if (viewpager != null) {
                                                    binding = new FragmentPrItemPreviewBinding((CoordinatorLayout)view, btnShapeOrigin, btnShapeRound, btnShapeSquare, fabCompare, fabEdit, fabSave, shapeToggle, recyclerView, toolbar, viewpager);
                                                    Logger.trace("PrItemPreviewFragment");
                                                    Transition changeBounds = TransitionInflater.from(i0()).
                                                            inflateTransition(R.transition.change);
                                                    r0(changeBounds);
                                                    n0(new SharedElementMapper() {
                                                        @Override
                                                        public final void mapSharedElements(List<String> names, Map<String, View> sharedElements) {
                                                            // Without names there is nothing to map, and
                                                            // names.get(0) below would throw on an empty list.
                                                            if ( names.size() == 0 ) return;
                                                            PreviewHolder holder = getCurrentHolder();

                                                            String transitionName = names.get(0);
                                                            Log.d("PrItemPreviewFragment", "onMapSharedElements names:"+names.size()+" elements:"+ sharedElements.size()+ " "+names.get(0) + " holder:" + holder);
                                                            // With no holder for the picked page, sharedElements
                                                            // is left as it came in.
                                                            if (holder == null) return;
                                                            // The incoming name is mapped to the current page's
                                                            // image, whatever name that image carries.
                                                            sharedElements.put(transitionName, (PhotoView) holder.binding.itemImg);
                                                        }
                                                    });
                                                    f0();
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
        // Only reached when one of the lookups above returned null; i still holds that view's id.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void a0(View view, Bundle savedInstanceState) {
        loading.e(C(), new ResultObserver(this, 0));

        binding.fabCompare.setOnClickListener(new ClickActionListener(this, 0));

        // Cleared each time the view is set up.
        returningFromTransition = false;

        binding.toolbar.setNavigationOnClickListener(new NavBackClickListener(this, 0));

        // Read once here and handed to ItemListObserver below, so later changes to the picked
        // index do not change that value.
        int idx = viewModel.getPickedIndex().d();
        Log.d("PrItemPreviewFragment", "picked index: " + idx);
        binding.viewpager.setAdapter(new RecyclerView.Adapter<PreviewHolder>() {
            @Override
            public final int getItemCount() {
                // The list starts out empty, so the pager shows no pages until a list is set.
                return styleImages.d().size();
            }

            @Override
            public final PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PreviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_viewpager, parent, false));
            }

            @Override
            public final void onBindViewHolder(PreviewHolder holder, final int position) {
                StyleImage st = styleImages.d().get(position);

                // Each page gets its own name from its position, e.g. position 3 gives
                // "transition_3", so no two pages share a transition name.
                String transName = ("transition_"+position);
                ViewCompatHelper.Transitions.setTransitionName((PhotoView) holder.binding.itemImg, transName);
                Log.d("PrItemPreviewFragment", "set transition name : "+transName );

                // The shape is read once per bind and fixed into this transformation, so a bound
                // page keeps its crop until it is bound again.
                int shapeKey = viewModel.getShape().d();
                ShapeCropTransformation transformation = new ShapeCropTransformation(i0(),
                        viewModel.matrixValues.d(), shapeKey);

                // The image bytes are copied into a new array sized by st.image.f(), starting at
                // offset 0, so the whole array is filled.
                byte[] array = new byte[st.image.f()];
                st.image.c(0, array, 0, array.length);

                k_2 request = ((k_2) com.bumptech.glide.c_2.g((PhotoView) holder.binding.itemImg).v(array).G(transformation))
                        .R(new PreviewLoadListener(this, position));
                request.P(new PreviewImageTarget(this, transformation, holder), null, request, ImageExecutors.callbackExecutor);

            }
        });

        p();
        LinearLayoutManager layout = new LinearLayoutManager(0);
        binding.recyclerView.setLayoutManager(layout);

        ArrayList ids = new ArrayList<>();
        ItemPagerHelper pagerHelper = new ItemPagerHelper<>(ids, androidx.camera.extensions.a_2.a);
        pagerHelper.binderFactory = ThumbnailBinderFactory.instance;
        pagerHelper.attach(binding.recyclerView);
        pagerHelper.selectListener = new ItemSelectListener(this, pagerHelper);
        binding.viewpager.b(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void c(int position) {
                Log.d("PrItemPreviewFragment", "onPageSelected position "+position);
                // The update runs only when the page differs from the picked index, so selecting
                // the page that is already picked changes nothing.
                int i = viewModel.getPickedIndex().d();
                if (i != position) {
                    viewModel.setPickedIndex(position);
                    pagerHelper.select(position);
                    // The picked index, thumbnail selection and thumbnail scroll are updated
                    // together to keep the pager and the strip on the same item.
                    binding.recyclerView.j0(position);
                }
            }
        });

        styleImages.e(C(), new ItemListObserver(this, idx, pagerHelper));

        binding.fabSave.setOnClickListener(new SaveExportClickListener(this, 1));
        binding.fabEdit.setOnClickListener(new EditClickListener(this, 1));
    }

    @Override
    public final void b0(Bundle savedInstanceState) {
        D = true;
        // Shape keys 0, 1 and 2 map to the origin, round and square buttons; these are the same
        // keys read from getShape() and passed to ShapeCropTransformation.
        CachedMap<Integer, Integer> idMap = new CachedMap<>();
        idMap.put(0, binding.btnShapeOrigin.getId());
        idMap.put(1, binding.btnShapeRound.getId());
        idMap.put(2, binding.btnShapeSquare.getId());
        // The key set is built once and stored on the map, so later reads reuse it.
        CachedMap.KeySet keySet = idMap.keySet;
        if (keySet == null) {
            keySet = new CachedMap.KeySet<>(idMap);
            idMap.keySet = keySet;
        }

        viewModel.getShape().e(C(), new ShapeSelectObserver(this, idMap));
        binding.fabShapeToggle.a(new ItemShapeCheckListener(this, keySet));
    }

    /**
     * Finds the page holder for the picked index, or returns null when the pager's first child is
     * not a RecyclerView or no PreviewHolder is found for that index.
     */
    public final PreviewHolder getCurrentHolder() {
        int idx = viewModel.getPickedIndex().d();
        View curView = binding.viewpager.getChildAt(0);
        if (curView instanceof  RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) curView;
            RecyclerView.ViewHolder curHolder = recyclerView.H(idx);
            if (curHolder instanceof PreviewHolder) {
                PreviewHolder pHolder = (PreviewHolder)curHolder;
                return pHolder;
            }
        }
        return null;
    }

    /**
     * Holds one pager page; construction throws if item_img is missing, so binding is set on any
     * holder that exists.
     */
    public static final class PreviewHolder extends RecyclerView.ViewHolder {
        public ItemPreviewViewpagerBinding binding;
        public PreviewHolder(View viewItem) {
            super(viewItem);
            int i = R.id.item_img;
            PhotoView pImage = (PhotoView) Logger.findChildViewById(viewItem, R.id.item_img);
            if (pImage != null) {
                binding = new ItemPreviewViewpagerBinding((LinearLayout)viewItem, pImage);
                return;
            }
            String missingId = viewItem.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));

        }
    }


    /**
     * Binds one StyleImage to a thumbnail row; the constructor checks flag, icon and title in that
     * order and names the first missing one.
     */
    public static final class TabThumbnailBinder implements  ItemPagerHelper.ItemBinder {
        public ConfigItemBinding binding;
        public TabThumbnailBinder(View viewItem) {
            int i = R.id.fe_config_flag;
            ImageView ivFlag = (ImageView) Logger.findChildViewById(viewItem, R.id.fe_config_flag);
            if (ivFlag != null) {
                i = R.id.fe_config_icon;
                ImageView ivIcon = (ImageView) Logger.findChildViewById(viewItem, R.id.fe_config_icon);
                if (ivIcon != null) {
                    i = R.id.fe_config_title;
                    TextView tvTitle = (TextView) Logger.findChildViewById(viewItem, R.id.fe_config_title);
                    if (tvTitle != null) {
                        binding = new ConfigItemBinding((LinearLayoutCompat)viewItem, ivFlag, ivIcon, tvTitle);
                        return;
                    }

                }
            }
            String missingId = viewItem.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        @Override
        public final void bind(Object item) {
            StyleImage st = (StyleImage)item;
            // Copies the full image bytes into a fresh array, as the pager pages do.
            byte[] array = new byte[st.image.f()];
            st.image.c(0, array, 0, array.length);
            BaseImageRequest request = com.bumptech.glide.c_2.g((ImageView) binding.icon).v(array);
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
            ((k_2) request.signature(ToonNetSignature.instance)).Q((ImageView) binding.icon);
            ((TextView)binding.title).setText("");
        }
    }
}
