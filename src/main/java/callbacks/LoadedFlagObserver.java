/*
 * A LiveData observer that forwards each loaded value to target through setValue; owner and kind
 * are stored but not read here.
 */
package callbacks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Copies a loaded flag into target, where a dispatcher joins it with other flags.
 */
public final class LoadedFlagObserver implements Observer<Boolean> {
    public final Object owner;
    public final MutableLiveData<Boolean> target;
    public final int kind;

    public LoadedFlagObserver(Object owner, MutableLiveData<Boolean> target, int kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean loaded) {
        // setValue must run on the main thread, which holds because LiveData delivers values to
        // observers there.
        target.setValue(loaded);
    }
}
