/*
 * LiveData observer shared by three screens, chosen by kind. Kind 0 reports an export failure to
 * analytics and clears the saved failure flag. Kind 1 replays a Callback's last error when its
 * retry flag turns true, then clears that flag. Any other kind refreshes the filter list when a
 * thumbnail bitmap arrives.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.Observer;

import java.util.Objects;

import app.analytics.AnalyticsEvent;
import app.async.Callback;
import app.beauty.FilterFragment;
import app.core.UiUtils;

import com.valtelin.client.cartoon.profile.ExportSheetFragment;

public final class ExportResultObserver implements Observer {
    public final int kind;
    public final Object target;

    public ExportResultObserver(Object target,int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                ExportSheetFragment exportSheet = (ExportSheetFragment) target;
                Boolean failed = (Boolean) value;
                Objects.requireNonNull(exportSheet);
                if (failed.booleanValue()) {
                    Context context = exportSheet.getContext();
                    ((AnalyticsEvent) UiUtils.getComponentManager().eventFactory.create(context, "EVENT_EXPORT_FAILED")).send();
                    // Writing false back to the saved state consumes the flag, so the failure is
                    // reported once even if the value is delivered again.
                    exportSheet.exportViewModel.savedState.set("KEY_EXPORT_FAILED_EVENT", Boolean.FALSE);
                    return;
                }
                return;
            }
            case 1: {
                Callback callback = (Callback) target;
                Boolean retry = (Boolean) value;
                Objects.requireNonNull(callback);
                if (retry) {
                    // Passes the stored lastError to onFailure, then resets retryEvent so the same
                    // error is not replayed.
                    callback.onFailure(callback.lastError);
                    callback.retryEvent.setValue(Boolean.FALSE);
                }
                return;
            }
            default: {
                FilterFragment fragment = (FilterFragment) target;
                Bitmap bitmap = (Bitmap) value;
                Objects.requireNonNull(fragment);
                Log.d("CommonFilterFragment", "thumb bitmap");
                // The bitmap value is not read; notifyDataSetChanged rebinds every item.
                fragment.adapter.itemAdapter.notifyDataSetChanged();
            }
        }
    }
}
