package app.callbacks;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.PrEditorFragment;
import com.valtelin.client.cartoon.profile.PrListPreviewFragment;

/**
 * Holds two LiveData observers, chosen by kind. With kind 0 the editor's background button group
 * and layout are shown or hidden from a background id. With any other kind a Boolean is copied
 * into the list fragment's toggle button activated state.
 */
public final class StateObserver implements Observer {

    public final Fragment fragment;
    public final int kind;

    public StateObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object state) {
        switch (kind) {
            case 0:
                PrEditorFragment editorFragment = (PrEditorFragment) this.fragment;
                String backgroundId = (String) state;
                // The id is logged before the check, so a null or ID_ORIGIN value is logged as
                // well.
                Log.d("PrEditorFragment", "background id:" + backgroundId);
                // The buttons appear only for a non-null id other than ID_ORIGIN; both of those
                // cases use GONE, which removes the views from the layout.
                if (!"ID_ORIGIN".equals(backgroundId) && backgroundId != null) {
                    editorFragment.binding.prBtnGroupBg.setVisibility(View.VISIBLE);
                    editorFragment.binding.btnBgLayout.setVisibility(View.VISIBLE);
                } else {
                    editorFragment.binding.prBtnGroupBg.setVisibility(View.GONE);
                    editorFragment.binding.btnBgLayout.setVisibility(View.GONE);
                }
                return;
            default:
                PrListPreviewFragment prListPreviewFragment = (PrListPreviewFragment) this.fragment;
                Boolean activated = (Boolean) state;
                // A null Boolean throws NullPointerException on unboxing.
                prListPreviewFragment.binding.toggleButton.setActivated(activated);
        }
    }
}
