/*
 * Click handler whose integer type picks the action and the cast of a plain Object target. Type 0
 * forwards to the editor's back handling, and type 2 asks the camera fragment for camera
 * permissions. Type 1 sends an item-edit event with the picked index, stores the current photo
 * view as a shared element, then writes event 3 into the preview view model's saved state. Any
 * other type clears the text of a TextInputLayout. A type paired with the wrong target throws
 * ClassCastException.
 */
package app.callbacks;

import android.content.Context;
import android.text.Editable;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import analytics.AnalyticsEvent;
import app.core.UiUtils;

import com.valtelin.client.cartoon.profile.PrEditorFragment;
import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;
import com.valtelin.client.component.fragment.CFCameraFragment2;
import com.github.chrisbanes.ljphotoview.PhotoView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public final class EditClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;

    public EditClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PrEditorFragment editor = (PrEditorFragment) this.target;
                editor.handleBackPressed();
                return;
            case 1:
                PrItemPreviewFragment itemPreview = (PrItemPreviewFragment) this.target;
                // The picked index LiveData must hold a value, since it is unboxed to int here.
                int index = itemPreview.viewModel.getPickedIndex().getValue();
                Context context = itemPreview.requireContext();
                AnalyticsEvent event = (AnalyticsEvent) UiUtils.getComponentManager().analytics.newEvent(context, "EVENT_ITEM_EDIT");
                event.put("index", index);
                event.send();
                PrItemPreviewFragment.PreviewHolder holder = itemPreview.getCurrentHolder();
                // With no current holder the shared elements are left unchanged, but the event
                // below is still written.
                if (holder != null) {
                    ArrayList sharedElements = new ArrayList();
                    View photoView = holder.binding.photoView;
                    // Exactly one pair is stored: the photo view with its own transition name.
                    sharedElements.add(new Pair<>(photoView, photoView.getTransitionName()));
                    itemPreview.viewModel.setSharedElements(sharedElements);
                }
                // Written after the shared elements are set, so they are already in place when
                // this event value is stored.
                itemPreview.viewModel.savedState.set("RequestingModel.KEY_EVENT", 3);
                return;
            case 2:
                CFCameraFragment2 cameraFragment = (CFCameraFragment2) this.target;
                cameraFragment.requestCameraPermissions();
                return;
            // Every type other than 0, 1 and 2 lands here and treats the target as a
            // TextInputLayout.
            default:
                TextInputLayout delegate = (TextInputLayout) this.target;
                EditText editText = delegate.getEditText();
                // Without an edit text the click does nothing. The text is cleared in place, and the icon refresh
                // runs only when the field exists.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.refreshEndIconDrawableState();
                    return;
                }
                return;
        }
    }
}
