/*
 * Sends an export-success analytics event whenever the observed flag becomes true, then resets the
 * flag through the export view model.
 */
package app.callbacks;

import android.content.Context;

import androidx.lifecycle.Observer;

import java.util.Objects;

import app.analytics.AnalyticsEvent;
import app.core.UiUtils;

import com.valtelin.client.cartoon.profile.ExportSheetFragment;

public final class ExportSuccessObserver implements Observer {
    public final ExportSheetFragment fragment;

    public ExportSuccessObserver(ExportSheetFragment exportSheetFragment) {
        this.fragment = exportSheetFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ExportSheetFragment exportSheetFragment = this.fragment;
        Boolean success = (Boolean) value;
        Objects.requireNonNull(exportSheetFragment);
        if (success.booleanValue()) {
            Context context = exportSheetFragment.getContext();
            ((AnalyticsEvent) UiUtils.getComponentManager().eventFactory.create(context, "EVENT_EXPORT_SUCCESS")).send();
            // Reset after sending, so the flag stays true only until one event has been sent.
            exportSheetFragment.exportViewModel.setExportSuccess(false);
        }
    }
}
