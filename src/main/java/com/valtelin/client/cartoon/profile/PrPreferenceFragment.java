/*
 * Provides a settings screen by having PreferenceWrapperFragment host SettingsFragment.
 * SettingsFragment points its preference manager at a ModelDataStore backed by PrPreferenceModel.
 * It builds the preference screen only once the model's loadedData emits, through
 * PreferenceScreenLoader.
 */
package com.valtelin.client.cartoon.profile;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import app.camera.ui.PreferenceWrapperFragment;
import app.callbacks.PrPreferenceModel;
import app.callbacks.PreferenceScreenLoader;
import settings.ModelDataStore;
import app.ads.ui.ViewModelUtils;

public class PrPreferenceFragment extends PreferenceWrapperFragment {

    @Override
    public final Class<? extends PreferenceFragmentCompat> getPreferenceFragmentClass() {
        return SettingsFragment.class;
    }

    /**
     * Public and static so the fragment manager can recreate it with its no-argument constructor.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {
        private static final String TAG = "PrPreferenceFragment";
        public PrPreferenceModel preferenceModel;

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // The provider is built from this fragment's arguments, and those arguments are passed
            // through to view model creation.
            ViewModelProvider provider = ViewModelUtils.createFragmentProvider(this,getArguments());
            PrPreferenceModel model = provider.get(PrPreferenceModel.class);
            // Preferences are read from and written to the view model
            getPreferenceManager().setPreferenceDataStore(new ModelDataStore(model));
            preferenceModel = model;
            Log.d(TAG, "preferenceModel:" + preferenceModel);
            // rootKey comes from the framework. Null means the root of the preference hierarchy.
            preferenceModel.loadedData.observe(this,new PreferenceScreenLoader(this,rootKey));
        }
    }
}
