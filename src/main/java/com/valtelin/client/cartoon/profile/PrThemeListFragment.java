/*
 * Shows a two-column grid of style themes that reloads on pull-down and once on first display, and
 * passes toolbar menu clicks and back presses on to shared models. onCreate fetches three models
 * from one provider. onCreateView builds the view binding by hand, wires the adapter and
 * observers, and starts the first refresh. onViewCreated then uses that binding for the toolbar
 * and back handling. refreshListener is shared between the swipe gesture and the initial load, so
 * both first dismiss any pending snackbar.
 */
package com.valtelin.client.cartoon.profile;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.EditorThemeObserver;
import app.callbacks.RequestingModel;
import app.callbacks.PrPreferenceModel;
import app.callbacks.StyleItemClickListener;
import app.callbacks.ThemeListObserver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;

import databinding.ThemeItemBinding;
import databinding.ThemeListBinding;

import app.measurement.Logger;

import app.camera.session.CallbackAdapter;

import app.ads.ui.ViewModelUtils;

import viewmodel.ThemeListModel;

public class PrThemeListFragment extends Fragment {
    public PrPreferenceModel preferenceModel;
    public ThemeListModel themeListModel;
    public RequestingModel requestingModel;
    public ThemeListBinding binding;
    public Snackbar snackbar;
    /**
     * Used by both the pull-to-refresh gesture and the posted first load in onCreateView, so the
     * two paths behave the same.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public final void onRefresh() {
            // Dismiss a visible snackbar before reloading the list.
            if (snackbar != null) {
                if (snackbar.isShownOrQueued()) {
                    snackbar.dismiss();
                }
            }
            themeListModel.refresh(null, null);
        }
    };

    /**
     * The models are fetched here, before any view exists, because the refresh listener, the
     * observers and the back callback all read these fields later.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider provider = ViewModelUtils.createProvider(requireActivity(), getArguments());
        this.themeListModel = provider.get(ThemeListModel.class);
        this.requestingModel = provider.get(RequestingModel.class);
        this.preferenceModel = provider.get(PrPreferenceModel.class);
        Log.d("PrThemeListFragment", new StringBuilder("preferenceModel:").append(preferenceModel).toString());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the prefix; the resource name of whichever id failed is appended before throwing.
        String message = "Missing required view with ID: ";
        View rootView = inflater.inflate(R.layout.fragment_pr_theme_list, container, false);
        // missingId is moved forward before each lookup, so it always names the first view not
        // found. If the recycler view is found but the swipe view is not, the exception names
        // swipe_refresh_view.
        int missingId = R.id.recycler_view;
        View found = Logger.findChildViewById(rootView, R.id.recycler_view);
        if (found != null) {
            RecyclerView recyclerView = (RecyclerView) found;
            missingId = R.id.swipe_refresh_view;
            found = Logger.findChildViewById(rootView, R.id.swipe_refresh_view);
            if (found != null) {
                SwipeRefreshLayout swipeRefreshView = (SwipeRefreshLayout) found;
                missingId = R.id.toolbar;
                found = Logger.findChildViewById(rootView, R.id.toolbar);
                if (found != null) {
                    MaterialToolbar toolbar = (MaterialToolbar) found;
                    binding = new ThemeListBinding((CoordinatorLayout) rootView, recyclerView, swipeRefreshView, toolbar);
                    // Two columns stacked vertically. Combined with the full-span rule in
                    // onBindViewHolder, items 0 and 1 each fill a whole row, and from item 2 on
                    // they pair up side by side.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    Log.d("PrThemeListFragment", new StringBuilder("strategy=============== ").append(layoutManager.getGapStrategy()).toString());
                    binding.recyclerView.setLayoutManager(layoutManager);
                    ListAdapter adapter = new ListAdapter(new StyleDiffCallback()) {
                        @Override
                        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            View itemRoot = inflater.inflate(R.layout.item_theme_list, parent, false);
                            // Uses the same first-missing pattern as the fragment layout. A null
                            // from any of the three lookups falls through to the throw below,
                            // which names that id.
                            int missingItemId = R.id.item_card;
                            View itemChild = Logger.findChildViewById(itemRoot, R.id.item_card);
                            if (itemChild != null) {
                                MaterialCardView itemCard = (MaterialCardView) itemChild;
                                missingItemId = R.id.item_img;
                                itemChild = Logger.findChildViewById(itemRoot, R.id.item_img);
                                if (itemChild != null) {
                                    AppCompatImageView itemImg = (AppCompatImageView) itemChild;
                                    missingItemId = R.id.item_title;
                                    itemChild = Logger.findChildViewById(itemRoot, R.id.item_title);
                                    if (itemChild != null) {
                                        ThemeItemBinding itemBinding = new ThemeItemBinding((FrameLayout) itemRoot, itemCard, itemImg, (TextView) itemChild);
                                        return new ThemeViewHolder(itemBinding);
                                    }
                                }
                            }

                            String resourceName = itemRoot.getResources().getResourceName(missingItemId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }

                        @Override
                        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                            ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
                            StyleInfo info = (StyleInfo) getItem(position);
                            // Fresh params are copied from the current ones on every bind.
                            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(viewHolder.itemView.getLayoutParams());
                            // The first two items span the full width of the grid.
                            if (position < 2) {
                                lp.setFullSpan(true);
                            } else {
                                lp.setFullSpan(false);
                            }

                            viewHolder.itemView.setLayoutParams(lp);
                            Log.d("PrThemeListFragment", "position:" + position + " fullspan:" + lp.isFullSpan());
                            String logoUrl = info.thumbnailUrl;
                            Uri logoUri = Uri.parse(logoUrl);
                            // The launcher icon shows until the thumbnail arrives. Loading into
                            // the same view again replaces any earlier request made for a recycled
                            // holder.
                            RequestBuilder request = Glide.with(viewHolder.binding.itemImg).load(logoUri).placeholder(R.mipmap.ic_launcher);
                            request.into(viewHolder.binding.itemImg);
                            viewHolder.binding.itemTitle.setText(info.name);
                            // A new listener is set on every bind, replacing the previous one, so
                            // a recycled card never acts on the item it showed before.
                            viewHolder.binding.itemCard.setOnClickListener(new StyleItemClickListener(viewHolder, info));
                        }
                    };
                    binding.recyclerView.setAdapter(adapter);
                    // Both observers use the view lifecycle, so they stop when the view is
                    // destroyed and are added again each time onCreateView runs.
                    themeListModel.status.observe(getViewLifecycleOwner(), new EditorThemeObserver(this, 1));
                    // The list is read from saved state under this key, with defaultThemes passed
                    // as the fallback. Each emission goes to the adapter held by the observer.
                    themeListModel.savedState.getLiveData("ThemeListModel.KEY_THEME_LIST", ThemeListModel.defaultThemes).observe(getViewLifecycleOwner(), new ThemeListObserver(this, adapter, 0));
                    binding.swipeRefreshView.setOnRefreshListener(refreshListener);
                    // The first load shows the spinner and runs like a pull to refresh.
                    binding.swipeRefreshView.post(() -> {
                        binding.swipeRefreshView.setRefreshing(true);
                        refreshListener.onRefresh();
                    });
                    return (CoordinatorLayout) binding.root;
                }
            }
        }

        // Reached only when a lookup above returned null; missingId still holds the id that
        // failed.
        message = message.concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // binding is assigned in onCreateView, which always runs before this method, so it is
        // non-null here.
        binding.toolbar.inflateMenu(R.menu.menu_pr_home);
        binding.toolbar.setOnMenuItemClickListener(new CallbackAdapter(this, 3));
        // The callback is enabled from the start and tied to the view lifecycle, so it is removed
        // with the view. While active, it replaces the default back navigation with writing event
        // 5 to requestingModel.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                requestingModel.savedState.set("RequestingModel.KEY_EVENT", 5);
            }
        });
    }

    /**
     * Inner class so it keeps a reference to the fragment, exposed as fragment, next to the item
     * binding that onBindViewHolder fills.
     */
    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ThemeItemBinding binding;
        public final PrThemeListFragment fragment = PrThemeListFragment.this;

        public ThemeViewHolder(ThemeItemBinding binding) {
            super((FrameLayout) binding.root);
            this.binding = binding;
        }
    }
}
