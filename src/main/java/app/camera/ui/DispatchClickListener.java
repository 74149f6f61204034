/*
 * Runs one of three click actions chosen by mode. Mode 0 enables video in the camera fragment's
 * view model, mode 1 goes back from the preference fragment's activity, and any other mode steps
 * the erase mask history back one entry. target is cast per mode, so it must match.
 */
package app.camera.ui;

import android.view.View;

import com.valtelin.client.component.fragment.CFCameraFragment2;

import app.editor.state.EraseMaskState;

import model.MaskHistoryModel;

public final class DispatchClickListener implements View.OnClickListener {

    public final Object target;

    public final int mode;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ((CFCameraFragment2) target).viewModel.videoEnabled.setValue(true);
                return;
            case 1:
                ((PreferenceWrapperFragment) target).requireActivity().onBackPressed();
                return;
            default:
                {
                    EraseMaskState state = (EraseMaskState) target;
                    MaskHistoryModel pager = state.maskModel;
                    MaskHistoryModel.MaskHistoryEntry entry = pager.historyState.getValue();
                    // An index of -1 means no step is applied, so undo stops there. For example,
                    // index 2 becomes 1, index 0 becomes -1, and -1 is left unchanged.
                    if (entry.index >= 0) {
                        // The thread check runs only when a write is about to happen.
                        pager.threadChecker.check();
                        pager.historyState.setValue(new MaskHistoryModel.MaskHistoryEntry(entry.items, entry.index -1));
                    }
                    // The drawable is redrawn even when no undo step was possible.
                    state.drawableSource.propagate();
                    state.photoView.invalidate();
                    return;
                }
        }
    }

    public DispatchClickListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
}
