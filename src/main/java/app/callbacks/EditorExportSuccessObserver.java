/*
 * Observes the editor's export result and, on success, sends EVENT_EXPORT_SUCCESS, built by the
 * component manager's tracker. The cast to analytics.AnalyticsEvent holds because the tracker
 * hands out app.analytics.AnalyticsEvent, which extends it. The context passed in is only used to
 * build that event.
 */
package app.callbacks;

import android.content.Context;

import androidx.lifecycle.Observer;

import analytics.AnalyticsEvent;
import app.core.UiUtils;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

public final class EditorExportSuccessObserver implements Observer<Boolean> {
    public final PrEditorFragment fragment;
    public final Context context;

    public EditorExportSuccessObserver(PrEditorFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onChanged(Boolean success) {
        // Only success records the export time, hides the export model and logs. False is ignored,
        // and null throws on unboxing.
        if (success) {
            // Wall-clock milliseconds, stored on the fragment for its own use.
            fragment.timeLastExport = System.currentTimeMillis();
            fragment.exportViewModel.setExportSuccess(false);
            ((AnalyticsEvent) UiUtils.getComponentManager().tracker.newEvent(context, "EVENT_EXPORT_SUCCESS")).send();
        }
    }
}
