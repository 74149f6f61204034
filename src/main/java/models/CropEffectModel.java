/*
 * Keeps the crop as an 11-float array in a SavedStateHandle. setSource seeds it once from the
 * picture, setCropConfig overwrites it on each edit and stamps modified, and getValues exposes it
 * as LiveData that falls back to DEFAULT_CROP_CONFIG. cropApplied starts false.
 */
package models;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import effect.graph.EffectViewModel;

/**
 * The crop config: a 3x3 matrix (translation as fractions of the image size) and the crop's width
 * and height factors at 9 and 10. cropApplied asks the editor to rebuild the crop nodes.
 */
public final class CropEffectModel extends EffectViewModel {
    /**
     * An identity matrix with no translation, then width and height factors of 1: the whole image,
     * uncropped.
     */
    public static final float[] DEFAULT_CROP_CONFIG = {1, 0, 0, 0, 1, 0, 0, 0, 1, 1, 1};
    public static final String KEY_CROP_CONFIG = "CropEffectModel.KEY_CROP_CONFIG";

    public final SavedStateHandle state;
    public final MutableLiveData<Boolean> cropApplied = new MutableLiveData<>(Boolean.FALSE);
    public final ModifiedItem modified = new ModifiedItem();

    public CropEffectModel(Application application, SavedStateHandle state) {
        super(application, state);
        this.state = state;
    }

    public final LiveData<float[]> getValues() {
        return state.getLiveData(KEY_CROP_CONFIG, DEFAULT_CROP_CONFIG);
    }

    /** The config the picture came with; a config already kept (after a restore) stays. */
    public final void setSource(float[] config) {
        // contains stays true after a restore, so a restored crop wins over the picture's own
        // config, and a null config leaves the default in place.
        if (config != null && !state.contains(KEY_CROP_CONFIG)) {
            state.set(KEY_CROP_CONFIG, config);
        }
    }

    public final void setCropConfig(float[] config) {
        modified.save();
        state.set(KEY_CROP_CONFIG, config);
    }
}
