/*
 * Backs a preference screen's string reads and writes with the PrPreferenceModel's LiveData, which
 * getPreference looks up by key on each call.
 */
package settings;

import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceDataStore;

import app.callbacks.PrPreferenceModel;

/**
 * Lets the settings screen read and write the preference model's values. Keys the model does not
 * declare read as the default and are not written.
 */
public final class ModelDataStore extends PreferenceDataStore {
    public final PrPreferenceModel model;

    public ModelDataStore(PrPreferenceModel model) {
        this.model = model;
    }

    @Override
    public final String getString(String key, String defValue) {
        MutableLiveData<Object> value = model.getPreference(key);
        // A declared key whose LiveData holds null also gives defValue. Any other value is shown
        // through toString.
        return value != null && value.getValue() != null ? value.getValue().toString() : defValue;
    }

    @Override
    public final void putString(String key, String value) {
        if (model.getPreference(key) != null) {
            model.setPreference(key, value);
        }
    }
}
