/*
 * Bundles four unrelated callbacks around one owner object. They report an export failure on the
 * save sheet, store a video encoder session's ready-to-release completer, label editor tabs and
 * build filter items. DispatchRunnable passes a session here when it creates the ready-to-release
 * future.
 */
package app.media;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.camera.video.VideoEncoderSession;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.beauty.FilterFragment;
import app.editor.EditorTabs;
import app.camera.ui.SaveMediaSheet;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.reactivex.functions.Consumer;

/**
 * owner's type depends on the method called: ExportCallback for accept, VideoEncoderSession for
 * attachCompleter, EditorTabs for onConfigureTab, FilterFragment for create. A mismatch throws
 * ClassCastException.
 */
public final class SaveMediaCallbacks implements CallbackToFutureAdapter.Resolver, Consumer, TabLayoutMediator.TabConfigurationStrategy {
    public final Object owner;

    public SaveMediaCallbacks(final Object owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(final Object o) {
        final SaveMediaSheet.ExportCallback callback = (SaveMediaSheet.ExportCallback) this.owner;
        final Throwable t = (Throwable)o;
        // The throwable's message goes into the error template below.
        Log.e("SaveMediaSheet", "export error", t);
        final SaveMediaSheet sheet = callback.target;
        ((TextView) sheet.binding.errorGroup.findViewById(R.id.text_error)).setText(sheet.requireContext().getString(R.string.msg_tpl_export_error, new Object[] { t.getMessage() }));
        sheet.binding.title.setText(R.string.title_export_error);
        // INVISIBLE keeps the layout space.
        sheet.binding.loadingGroup.setVisibility(View.INVISIBLE);
        sheet.binding.errorGroup.setVisibility(View.VISIBLE);
        // Lets the sheet be dismissed once the error is on screen.
        sheet.setCancelable(true);
        // The flag is written to saved state, so observers of that key can react to the failed
        // export.
        sheet.viewModel.savedState.set("KEY_EXPORT_FAILED_EVENT", true);
    }

    @Override
    public final Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        final VideoEncoderSession videoEncoderSession = (VideoEncoderSession) this.owner;
        // The completer is kept on the session, and SurfaceReleaseListener later completes it with
        // the video encoder.
        videoEncoderSession.readyToReleaseCompleter = completer;
        // The returned string only labels the future in its debug description.
        return "ReadyToReleaseFuture " + videoEncoderSession;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, final int position) {
        // position indexes the tab list directly, so it must be within that list's bounds.
        tab.setText(((EditorTabs) this.owner).tabs.get(position).title.get());
    }

    public final Object create(Object o) {
        final FilterFragment fragment = (FilterFragment) owner;
        final Context context = (Context) o;
        // The context argument is unused; the items are built from the fragment alone.
        return FilterFragment.createFilterItems(fragment);
    }
}
