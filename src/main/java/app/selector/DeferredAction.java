/*
 * Runnable posted to a view's queue so that a UI update runs later. The constructor fixes target,
 * index and kind, and run casts target to the type that kind implies, so a mismatched pair fails
 * with ClassCastException.
 */
package app.selector;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;

    @Override
    public final void run() {
        // kind 0 refreshes a list row, any other kind moves a side sheet
        switch (kind) {
            case 0:
                BottomSelectFragment bottomSelectFragment = (BottomSelectFragment) target;
                bottomSelectFragment.adapter.itemAdapter.notifyItemChanged(index);
                break;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                View view = (View) sideSheetBehavior.viewRef.get();
                // The side sheet holds its view through a reference that may be empty, and then
                // nothing happens.
                if (view != null) {
                    // For side sheets, index is passed as the state to settle toward.
                    sideSheetBehavior.startSettling(view, index, false);
                    break;
                }
                break;
        }
    }

    public DeferredAction(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }
}
