package app.media;

import android.content.Context;
import android.util.Log;

import app.adapter.FutureAdapter;
import app.filters.FilterPanel;
import app.holder.BoundCallback;
import app.lazy.ContextSingleton;
import app.pages.PagerAdapter;
import app.reactive.ItemConsumer;
import app.camera.ui.SaveMediaSheet;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * owner's type depends on the method called: ExportCallback for accept, VideoEncoderSession for
 * attachCompleter, PagerAdapter for onConfigureTab, FilterPanel for create. A mismatch throws
 * ClassCastException.
 */
public final class SaveMediaCallbacks implements FutureAdapter.Resolver, ItemConsumer, ContextSingleton.Factory, TabLayoutMediator.TabConfigurationStrategy {
    public final Object owner;

    public SaveMediaCallbacks(final Object owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(final Object o) {
        final SaveMediaSheet.ExportCallback callback = (SaveMediaSheet.ExportCallback) this.owner;
        final Throwable t = (Throwable)o;
        Log.e("SaveMediaSheet", "export error", t);
        final SaveMediaSheet sheet = (SaveMediaSheet) ((BoundCallback) callback).target;
        sheet.binding.messageText.setText((CharSequence)sheet.requireContext().getString(R.string.msg_tpl_export_error, new Object[] { t.getMessage() }));
        sheet.binding.titleText.setText(R.string.title_export_error);
        // 4 is INVISIBLE, which keeps the layout space, and 0 is VISIBLE.
        sheet.binding.progressBar.setVisibility(4);
        sheet.binding.progressText.setVisibility(4);
        sheet.binding.actionButton.setVisibility(4);
        sheet.binding.doneButton.setVisibility(0);
        // Made cancelable after an error so the user can dismiss the sheet.
        sheet.setCancelable(true);
        // Recorded in SavedStateHandle so the failure can still be observed after the UI is
        // recreated.
        sheet.viewModel.savedStateHandle.set("KEY_EXPORT_FAILED_EVENT", true);
    }

    @Override
    public final Object attachCompleter(final FutureAdapter.Completer completer) {
        final VideoEncoderSession videoEncoderSession = (VideoEncoderSession) this.owner;
        // Stored so SurfaceReleaseListener can complete it with the encoder once the active
        // surface closes.
        videoEncoderSession.readyToReleaseCompleter = completer;
        // The returned string serves as the future's debug tag.
        return "ReadyToReleaseFuture " + videoEncoderSession;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, final int position) {
        // position indexes pages directly, so an out-of-range position throws.
        tab.setText(((PagerAdapter.Page)((PagerAdapter)this.owner).pages.get(position)).title.get());
    }

    @Override
    public final Object create(Object o) {
        final FilterPanel panel = (FilterPanel) owner;
        final Context context = (Context) o;
        return FilterPanel.createFilterItems(panel);
    }
}
