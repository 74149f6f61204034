/*
 * Runs one of four unrelated deferred actions, chosen by the kind code given to the constructor,
 * on a target whose type must match that code. Kind 0 logs an encoder source timeout and finishes
 * recording on the encoder only when the EncoderSourceQuirk is present. Kind 1 reports an
 * exclusive transaction start to a query callback, and kind 2 invalidates an editor photo view.
 * Any other kind continues settling a side sheet.
 */
package app.media;

import android.util.Log;

import androidx.camera.video.Recorder;
import androidx.camera.video.internal.encoder.Encoder;
import androidx.customview.widget.ViewDragHelper;

import app.camera.Logger;
import app.db.QueryInterceptor;
import app.quirks.DeviceQuirks;
import app.quirks.EncoderSourceQuirk;

import com.valtelin.client.cartoon.profile.PrEditorFragment;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Collections;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run; 0, 1 and 2 have fixed meanings, and every other value takes the
     * side-sheet branch.
     */
    public final int kind;
    /**
     * Cast in run to the type that kind requires, so a mismatched object throws
     * ClassCastException.
     */
    public final Object target;

    public ActionRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind == 0) {
            final Encoder encoder = (Encoder)this.target;
            Logger.debug("Recorder", "The source didn't become non-streaming before timeout. Waited 1000ms");
            // Recording is finished only where the quirk lookup returns non-null; elsewhere the
            // timeout is only logged.
            if (DeviceQuirks.get(EncoderSourceQuirk.class) != null) {
                Recorder.finishRecording(encoder);
            }
        }
        else if (kind == 1) {
            final QueryInterceptor interceptor = (QueryInterceptor)this.target;
            Intrinsics.checkNotNullParameter(interceptor, "this$0");
            // The callback gets an empty argument list because this statement has no bound values.
            interceptor.queryCallback.onQuery("BEGIN EXCLUSIVE TRANSACTION", Collections.emptyList());
        }
        else if (kind != 2) {
            final SideSheetBehavior.StateSettlingTracker tracker = (SideSheetBehavior.StateSettlingTracker)this.target;
            // Reset before continueSettlingToState runs, so that call sees the runnable as no
            // longer posted.
            tracker.isContinueSettlingRunnablePosted = false;
            final ViewDragHelper dragHelper = tracker.behavior.viewDragHelper;
            // Settling continues toward the same target while the drag helper reports more to do;
            // a null helper or a finished settle goes to the else branch.
            if (dragHelper != null && dragHelper.continueSettling(true)) {
                tracker.continueSettlingToState(tracker.targetState);
            }
            else {
                final SideSheetBehavior behavior = tracker.behavior;
                // 2 is the settling state
                if (behavior.state == 2) {
                    // The target state is committed only if the behavior is still settling, so a
                    // state set meanwhile is not overwritten.
                    behavior.setStateInternal(tracker.targetState);
                }
            }
        }
        else {
            final PrEditorFragment fragment = (PrEditorFragment)this.target;
            Objects.requireNonNull(fragment);
            Log.d("PrEditorFragment", "invalidateWithoutSizeChange");
            fragment.binding.prPhotoView.invalidate();
        }
    }
}
