/*
 * Click handler for save actions, where type 0 targets the editor and any other type the item
 * preview. The editor path sends a save event and opens a save sheet only when the edit state
 * machine is in its normal state. The preview path sends a save event with the picked index. It
 * copies the picked image, shape and crop config into the shared view model's saved state, then
 * opens an export sheet whose arguments carry only the view model store owner name.
 */
package app.callbacks;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsEvent;
import app.core.UiUtils;
import app.measurement.Logger;
import app.camera.ui.SaveMediaSheet;
import app.ads.ui.ViewModelUtils;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.ExportSheetFragment;
import com.valtelin.client.cartoon.profile.PrEditorFragment;
import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;

public final class SaveExportClickListener implements View.OnClickListener {
    public final int type;

    public final Fragment target;

    public SaveExportClickListener(Fragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PrEditorFragment editor = (PrEditorFragment) this.target;
                Context context = editor.requireContext();
                ((AnalyticsEvent) UiUtils.getComponentManager().analytics.newEvent(context, "EVENT_EDITOR_SAVE")).send();
                // In any state other than STATE_NORMAL the click only sends the analytics event.
                if (editor.editStateMachine.isCurrentState("STATE_NORMAL")) {
                    Logger.logEvent("PrItemPreviewFragment_showSave");
                    SaveMediaSheet.fromDrawable(editor.pipeline.getDrawable()).show(editor.getChildFragmentManager(), "save");
                    return;
                }
                return;
            default:
                PrItemPreviewFragment itemPreview = (PrItemPreviewFragment) this.target;
                // The picked index must be set, since it is unboxed, and within the styleImages
                // list, since it indexes that list.
                int index = itemPreview.viewModel.getPickedIndex().getValue();
                Context context2 = itemPreview.requireContext();
                AnalyticsEvent event = (AnalyticsEvent) UiUtils.getComponentManager().analytics.newEvent(context2, "EVENT_ITEM_SAVE");
                event.put("index", index);
                event.send();
                StyleImage image = itemPreview.styleImages.getValue().get(index);
                // The export input is passed through the shared view model's saved state under
                // three keys, not through the sheet's arguments.
                itemPreview.sharedViewModel.savedState.set("PrExportSheet.KEY_CURRENT_DATA", image);
                // Shape is unboxed to int, so the shape LiveData must hold a value.
                int shape = itemPreview.viewModel.getShape().getValue();
                itemPreview.sharedViewModel.savedState.set("PrExportSheet.KEY_SELECTED_SHAPE", shape);
                float[] cropConfig = itemPreview.viewModel.cropConfig.getValue();
                itemPreview.sharedViewModel.savedState.set("PrExportSheet.KEY_CROP_CONFIG", cropConfig);
                // The owner is read back from this fragment's own arguments, and only its name is
                // handed to the new sheet.
                ViewModelUtils.OwnerType owner = ViewModelUtils.restoreOwner(itemPreview.getArguments());
                Logger.logEvent("PrItemPreviewFragment_showSave");
                ExportSheetFragment exportSheetFragment = new ExportSheetFragment();
                Bundle bundle = new Bundle();
                bundle.putString("KEY_VIEW_MODEL_STORE_OWNER", owner.name);
                exportSheetFragment.setArguments(bundle);
                exportSheetFragment.show(itemPreview.getChildFragmentManager(), "export");
                return;
        }
    }
}
