/*
 * On a true value, schedules a shape update through the fragment's worker and main handlers and
 * its refresh runnable. It then writes false under the invalidate key in the shape view model's
 * saved state. A null value throws on unboxing.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

public final class ShapeInvalidateObserver implements Observer<Boolean> {
    public final PrEditorFragment fragment;

    public ShapeInvalidateObserver(PrEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean scheduleUpdate) {
        if (scheduleUpdate) {
            fragment.shapeViewModel.scheduleUpdate(fragment.workerHandler, fragment.mainHandler, fragment.refreshRunnable);
            fragment.shapeViewModel.state.set("ShapeEffectModel.KEY_INVALIDATE_FLAG", Boolean.FALSE);
        }
    }
}
