/*
 * Adds a per-instance key built from the class, a random whole number from 0 to Integer.MAX_VALUE
 * and a fixed suffix.
 */
package effect.graph;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

/**
 * 带有随机失效键的ViewModel
 *
 */
public class InvalidateViewModel extends EffectViewModel {
    public InvalidateViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application, savedStateHandle);
    }

    public String refreshKey = this.getClass() + "_" + Math.round(Math.random() * Integer.MAX_VALUE) + "_INVALIDATE";
}
