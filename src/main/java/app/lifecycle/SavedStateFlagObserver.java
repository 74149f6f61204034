package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

/**
 * Sets the registry's allowing-saving-state flag on ON_START and clears it on ON_STOP; every other lifecycle event
 * leaves it unchanged.
 */
public final class SavedStateFlagObserver implements LifecycleEventObserver {
    public final SavedStateRegistry owner;

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        SavedStateRegistry registry = this.owner;
        if (event == Lifecycle.Event.ON_START) {
            registry.setAllowingSavingState$savedstate_release(true);
        } else if (event == Lifecycle.Event.ON_STOP) {
            registry.setAllowingSavingState$savedstate_release(false);
        }
    }

    public SavedStateFlagObserver(SavedStateRegistry registry) {
        this.owner = registry;
    }
}
