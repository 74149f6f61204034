package effect.graph;

import android.app.Application;

import androidx.lifecycle.a0_2;

/**
 * 带有随机失效键的ViewModel
 *
 */
public class InvalidateViewModel extends EffectViewModel {
    public InvalidateViewModel(Application application, a0_2 owner) {
        super(application, owner);
    }

    /**
     * Differs per instance: the class name plus a random value from 0 to Integer.MAX_VALUE.
     */
    public String invalidateKey = this.getClass() + "_" + Math.round(Math.random() * Integer.MAX_VALUE) + "_INVALIDATE";
}
