/*
 * Builds the theme app list once in onCreate from a snapshot of the preference model's config.
 * onCreateView binds the recycler view and toolbar and fails at once if either is missing.
 * onViewCreated adds a vertical LinearLayoutManager and an adapter over themeApps. Each row loads
 * a rounded icon with Glide, shows the app name and gets its own ItemClickListener. The toolbar's
 * navigation button is given a SwitchClickListener2.
 */
package com.valtelin.client.cartoon.profile;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.valtelin.client.cartoon.profile.gson.ThemeApp;
import com.valtelin.client.cartoon.profile.gson.ThemeAppsConfig;
import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.callbacks.ItemClickListener;
import app.callbacks.NotP3dPredicate;
import app.callbacks.PrPreferenceModel;
import app.callbacks.SwitchClickListener2;
import app.callbacks.ThemeAppsViewModel;
import databinding.ItemThemeAppBinding;
import databinding.ThemeAppsBinding;
import app.measurement.Logger;
import app.ads.ui.ViewModelUtils;

/**
 * Lists theme apps from the preference model's config, minus those NotP3dPredicate rejects.
 */
public class PrThemeAppsFragment extends Fragment {
    private static final String TAG = "PrThemeAppsFragment";

    public ThemeAppsBinding binding;
    public PrPreferenceModel preferenceModel;
    /**
     * Starts empty, so the adapter shows zero rows when the config or its app array is missing.
     */
    public List<ThemeApp> themeApps = new ArrayList<>();
    public ThemeAppsViewModel themeAppModel;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceModel = ViewModelUtils.createFragmentProvider(this, getArguments()).get(PrPreferenceModel.class);
        Log.d(TAG, "preferenceModel:" + preferenceModel);
        themeAppModel = ViewModelUtils.createArgsProvider(this, getArguments()).get(ThemeAppsViewModel.class);
        Log.d(TAG, "model:" + themeAppModel);
        // getValue is read once and not observed. A config that loads later does not refresh this
        // list until the fragment is created again.
        ThemeAppsConfig themeAppsConfig = preferenceModel.getThemeAppsConfig().getValue();
        if (themeAppsConfig != null) {
            ThemeApp[] allApps = themeAppsConfig.getThemeApps();
            if (allApps != null) {
                // Replaces the empty default with a new list of the entries NotP3dPredicate
                // accepts, in array order.
                themeApps = Arrays.stream(allApps).filter(NotP3dPredicate.INSTANCE).collect(Collectors.toList());
            }
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pr_theme_apps, container, false);
        // id is updated before each lookup, so the exception names the first missing view.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = Logger.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.toolbar;
            MaterialToolbar toolbar = Logger.findChildViewById(view, id);
            if (toolbar != null) {
                binding = new ThemeAppsBinding((CoordinatorLayout) view, recyclerView, toolbar);
                return view;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "items:" + themeApps.size());
        // Captured when the view is created; onBindViewHolder uses it to get display metrics.
        Context context = getContext();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<AppViewHolder>() {
            @Override
            public final int getItemCount() {
                // Reads the field on each call, so it reports the size of whichever list themeApps
                // currently holds.
                return themeApps.size();
            }
 
            @Override
            public final void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
                ThemeApp themeApp = themeApps.get(position);
                // 15 dp in pixels, computed again on each bind. For example, density 3.0 gives 45
                // px.
                int corner = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
                Glide.with(holder.binding.root).load(themeApp.getIconUrl()).transform(new RoundedCorners(corner)).into(
                        holder.binding.appIcon
                );
                holder.binding.appName.setText(themeApp.getName());
                // Each bind sets a new listener, so a recycled row always refers to the item at
                // its current position.
                holder.binding.root.setOnClickListener(new ItemClickListener(PrThemeAppsFragment.this, themeApp, 0));
            }

            @NonNull
            @Override
            public final AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflated against the parent for its layout params but not attached; RecyclerView
                // attaches the row itself.
                View view = getLayoutInflater().inflate(R.layout.item_theme_app, parent, false);
                int id = R.id.app_icon;
                AppCompatImageView appIcon = Logger.findChildViewById(view, id);
                if (appIcon != null) {
                    id = R.id.app_name;
                    TextView appName = Logger.findChildViewById(view, id);
                    if (appName != null) {
                        ItemThemeAppBinding binding = new ItemThemeAppBinding((ConstraintLayout) view, appIcon, appName);
                        return new AppViewHolder(binding);
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        });
        binding.toolbar.setNavigationOnClickListener(new SwitchClickListener2(this, 1));
    }

    /**
     * Holds the row binding so binds reuse the views found at creation instead of looking them up
     * again.
     */
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public ItemThemeAppBinding binding;

        public AppViewHolder(ItemThemeAppBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
