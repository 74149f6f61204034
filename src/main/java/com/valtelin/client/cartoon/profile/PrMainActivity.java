/*
 * Sets up the app's main screen: it hosts the navigation graph and connects activity-scoped view
 * models to observers that drive navigation. onCreate injects dependencies and inflates the layout
 * into a binding. It then takes the preference, photo-pick and request models from an activity
 * provider and builds the nav graph, which starts at FirstFragment. The face-pick and event
 * observers both receive the NavController and a bundle that names the activity as view model
 * store owner. The preference model then runs a TaskRunnable, and a list of theme links is
 * serialized to JSON for the log.
 */
package com.valtelin.client.cartoon.profile;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.callbacks.FacePickedObserver;
import app.callbacks.MainActivityEventObserver;
import app.callbacks.RequestingModel;
import app.callbacks.PrPreferenceModel;
import app.callbacks.ShapeChangeObserver;
import app.core.Registries;
import databinding.MainBinding;
import model.ThemeLink;
import app.photopick.PickPhotoModel;
import app.camera.TaskRunnable;
import app.ads.ui.ViewModelUtils;

/**
 * 主界面。
 */
public class PrMainActivity extends AppCompatActivity {
    private static final String TAG = "PrMainActivity";

    public static boolean sRunning;
    /**
     * Set by the start task once it has counted this process's start.
     */
    public static boolean startCountHandled;
    public MainBinding binding;
    public PickPhotoModel pickPhotoModel;
    public RequestingModel requestingModel;

    /**
     * Turns (view, transition name) pairs into FragmentNavigator extras for shared element
     * navigation. The LinkedHashMap keeps the given order, and a later pair for the same view
     * replaces the earlier name. For example, two pairs for different views give a two-entry map.
     * Null or empty input returns null extras, and the NavOptions half is always null.
     */
    public final Pair<Navigator.Extras, NavOptions> buildSharedElementExtras(
            List<Pair<View,String>> transitions) {
        NavOptions navOptions = null;
        FragmentNavigator.Extras extras = null;
        if(transitions != null && transitions.size() > 0) {
            Map<View,String> map = new LinkedHashMap<>();
            for(Pair<View,String> transition : transitions){
                Log.d(TAG,"transition:"+transition+" name:"+transition.second+" view:"+transition.first);
                map.put(transition.first,transition.second);
            }
            extras = new FragmentNavigator.Extras(map);
        }
        return new Pair<>(extras,navOptions);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Registries.INSTANCE.inject(this).inject(this);
        View rootView = getLayoutInflater().inflate(R.layout.activity_pr_main, null, false);
        Objects.requireNonNull(rootView, "rootView");
        binding = new MainBinding((CoordinatorLayout)rootView);
        ViewModelProvider provider = ViewModelUtils.createActivityProvider(this, new Bundle());
        PrPreferenceModel preferenceModel = provider.get(PrPreferenceModel.class);
        Log.d(TAG, "preferenceModel:" + preferenceModel);
        // Must come before findNavController below, because Navigation.findNavController looks the
        // host view up in the activity's content and throws if it is not there yet.
        setContentView((CoordinatorLayout) binding.root);
        provider = ViewModelUtils.createActivityProvider(this, new Bundle());
        pickPhotoModel = provider.get(PickPhotoModel.class);
        requestingModel = provider.get(RequestingModel.class);
        requestingModel.getShape().observe(this,ShapeChangeObserver.INSTANCE);
        Log.d(TAG, "url " + getString(R.string.URI_TERMS));
        // Stores the pick-face flag in the photo model's saved state before the observers below
        // are attached.
        pickPhotoModel.savedState.set("PickPhotoModel.ARG_PARAM_ENABLE_PICK_FACE",true);

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_pr_home);
        // The start destination is overridden before setGraph, so navigation begins at
        // FirstFragment whatever the XML graph declares.
        NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.nav_graph);
        navGraph.setStartDestination(R.id.FirstFragment);
        navController.setGraph(navGraph,null);
        // This same bundle goes to both observers below.
        Bundle sharedViewModelStoreOwner = new Bundle();
        sharedViewModelStoreOwner.putString("KEY_VIEW_MODEL_STORE_OWNER", "ACTIVITY");
        pickPhotoModel.galleryEnabled.observe(this,new FacePickedObserver(this,navController,sharedViewModelStoreOwner));
        // getLiveData with default 0 stores 0 when the key is absent, so the observer first
        // receives 0 unless an event was already saved.
        requestingModel.savedState.getLiveData("RequestingModel.KEY_EVENT",0).observe(this, new MainActivityEventObserver(this,navController,sharedViewModelStoreOwner));
        preferenceModel.runTask(this,new TaskRunnable(this,preferenceModel,5));

        // The duration is in milliseconds. Clearing the background drawable leaves no window
        // background behind the content.
        getWindow().setTransitionBackgroundFadeDuration(400);
        getWindow().setBackgroundDrawable(null);

        Log.d(TAG,"appid:com.valtelin.client.cartoon.profile.p3d");
        Log.d(TAG,"resappid:"+getString(R.string.APPLICATION_ID));
        List<ThemeLink> themeLinks = new ArrayList<>();
        themeLinks.add(new ThemeLink("type_whatsapp",
                "https://chat.whatsapp.com/ExampleGroupInvite"));
        themeLinks.add(new ThemeLink("type_telegram",
                "https://t.me/+ExampleGroupInvite"));
        themeLinks.add(new ThemeLink("type_twitter",
                "https://twitter.com/example_studio"));
        Gson gson = new Gson();
        // The TypeTokenHolder subclass carries the full List<ThemeLink> type, so Gson serializes
        // each element as a ThemeLink.
        String jsonValue = gson.toJson(themeLinks,new TypeTokenHolder().getType());
        Log.d(TAG,"+========================================");
        Log.d(TAG,jsonValue);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Clears anything already in the bundle, and super is not called. As a result, a recreated
        // activity receives no saved view or fragment state from here.
        outState.clear();
        Log.d(TAG,"onSaveInstanceState");
    }
}
