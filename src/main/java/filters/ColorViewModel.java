/*
 * Keeps the editor's filter parameters in a SavedStateHandle and exposes each as LiveData. Handing
 * the same handle to EffectRepository lets effects see the values written through this model.
 */
package filters;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import app.editor.EffectRepository;
import effect.graph.InvalidateViewModel;
import models.ModifiedItem;

/**
 * The editor's filter and adjustments: each parameter's value in state under its key, the chosen
 * filter under "KEY_FILTER_SELECT". A true value under refreshKey asks the editor to rebuild.
 */
public final class ColorViewModel extends InvalidateViewModel {
    public final SavedStateHandle state;
    public final ModifiedItem modified = new ModifiedItem();

    public ColorViewModel(Application application, SavedStateHandle state) {
        super(application, state);
        this.state = state;
        // Effects read the current parameter values from here.
        EffectRepository.getInstance(application).values = state;
    }

    /** The parameter's value, its default until set. */
    public final LiveData<Float> getParamValue(String key) {
        // getLiveData uses the default only when key has no value yet, so a stored or restored
        // value wins over the repository default.
        return state.getLiveData(key, EffectRepository.getInstance(getApplication()).getDefaultValue(key));
    }
}
