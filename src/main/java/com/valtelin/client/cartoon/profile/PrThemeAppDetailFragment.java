/*
 * Shows the details of one theme app, chosen by package name. onCreate obtains the preference and
 * theme-apps view models. onCreateView binds the views by id and fails at once if any is missing.
 * onViewCreated reads the selected package, finds the first matching ThemeApp in the preference
 * model's config, and fills in the image, icon, name, subtitle and get button. If the config, the
 * app array or a match is missing, the views keep their layout defaults, but the toolbar's back
 * listener is still set.
 */
package com.valtelin.client.cartoon.profile;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.valtelin.client.cartoon.profile.gson.ThemeApp;
import com.valtelin.client.cartoon.profile.gson.ThemeAppsConfig;
import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.Arrays;
import java.util.Optional;

import app.callbacks.MoreStyleClickListener;
import app.callbacks.NavBackClickListener;
import app.callbacks.PkgNameFilter;
import app.callbacks.PrPreferenceModel;
import app.callbacks.ThemeAppsViewModel;
import databinding.DetailBinding;
import app.measurement.Logger;
import app.ads.ui.ViewModelUtils;

public class PrThemeAppDetailFragment extends Fragment {
    private static final String TAG = "PrThemeAppDetailFragment";

    public DetailBinding binding;
    public PrPreferenceModel preferenceModel;
    public ThemeAppsViewModel showThemeAppModel;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceModel = ViewModelUtils.createFragmentProvider(this, getArguments()).get(PrPreferenceModel.class);
        Log.d(TAG, "preferenceModel:" + preferenceModel);
        showThemeAppModel = ViewModelUtils.createArgsProvider(this, getArguments()).get(ThemeAppsViewModel.class);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the container so layout params apply, but not attached; the fragment
        // manager attaches the returned view.
        View view = getLayoutInflater().inflate(R.layout.fragment_pr_theme_app_detail, container, false);
        // id is updated before each lookup, so the exception names the first view that is missing.
        int id = R.id.app_icon;
        AppCompatImageView appIcon = Logger.findChildViewById(view, id);
        if (appIcon != null) {
            id = R.id.app_name;
            TextView appName = Logger.findChildViewById(view, id);
            if (appName != null) {
                id = R.id.app_sub_title;
                TextView appSubTitle = Logger.findChildViewById(view, id);
                if (appSubTitle != null) {
                    id = R.id.btn_get;
                    Button btnGet = Logger.findChildViewById(view, id);
                    if (btnGet != null) {
                        id = R.id.img_impression;
                        AppCompatImageView imgImpression = Logger.findChildViewById(view, id);
                        if (imgImpression != null) {
                            id = R.id.toolbar;
                            MaterialToolbar toolbar = Logger.findChildViewById(view, id);
                            if (toolbar != null) {
                                binding = new DetailBinding((LinearLayoutCompat) view, appIcon, appName, appSubTitle, btnGet, imgImpression, toolbar);
                                return view;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives a full name such as "package:id/btn_get".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.toolbar.setNavigationOnClickListener(new NavBackClickListener(this, 1));
        // Read once, not observed. If no package was stored, the default "" is saved and used, and
        // later changes do not update this screen.
        String selectedPkg = showThemeAppModel.savedState.getLiveData("ShowThemeAppModel.KEY_SELECTED_PKG", "").getValue();
        // This is a snapshot of the current value. If the config has not loaded yet it is null,
        // and the method returns with the screen unfilled.
        ThemeAppsConfig themeAppsConfig = preferenceModel.getThemeAppsConfig().getValue();
        if (themeAppsConfig == null) return;
        ThemeApp[] themeApps = themeAppsConfig.getThemeApps();
        if (themeApps == null) return;
        // Only the first match is used; any later duplicates with the same package are ignored.
        Optional<ThemeApp> first = Arrays.stream(themeApps).filter(new PkgNameFilter(selectedPkg)).findFirst();
        if (!first.isPresent()) return;
        // Converts 15 dp to pixels for the icon's corner radius. For example, at density 2.0 this
        // is 30 px; the cast drops any fraction.
        int corner = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        ThemeApp themeApp = first.get();
        Glide.with(view).load(themeApp.getImageUrl()).centerCrop().into(
                (binding.imgImpression));
        Glide.with(view).load(themeApp.getIconUrl()).transform(new RoundedCorners(corner)).into(binding.appIcon);
        binding.appName.setText(themeApp.getName());
        binding.appSubTitle.setText(themeApp.getSubTitle());
        // The button's listener receives the selected package name, not the ThemeApp object.
        binding.btnGet.setOnClickListener(new MoreStyleClickListener(this, selectedPkg));
    }
}
