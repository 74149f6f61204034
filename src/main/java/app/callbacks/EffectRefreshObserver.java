/*
 * On a true value, schedules a crop update through the fragment's worker and main handlers and its
 * refresh runnable. It then sets cropApplied back to false, and a false value does nothing here. A
 * null value throws on unboxing.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

public final class EffectRefreshObserver implements Observer<Boolean> {
    public final PrEditorFragment fragment;

    public EffectRefreshObserver(PrEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean shouldRefresh) {
        if (shouldRefresh) {
            fragment.cropViewModel.scheduleUpdate(fragment.workerHandler, fragment.mainHandler, fragment.refreshRunnable);
            fragment.cropViewModel.cropApplied.setValue(false);
        }
    }
}
