/*
 * One observer type with two behaviours, picked by kind. Kind 0 takes a Context as target and a
 * Boolean failure flag as value, and sends an export-failed analytics event when the flag is true.
 * Any other kind takes a CFCameraFragment2 and a PreviewView stream state. The first time that
 * state is STREAMING, it marks the preview ready and calls onStreamingStarted.
 */
package app.callbacks;

import android.content.Context;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.Observer;

import analytics.AnalyticsEvent;
import app.core.UiUtils;

import com.valtelin.client.component.fragment.CFCameraFragment2;

public final class MultiObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public MultiObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                final Context context = (Context) target;
                // value must be a non-null Boolean here, because unboxing null throws.
                boolean failed = (boolean) value;
                if (failed) {
                    ((AnalyticsEvent) UiUtils.getComponentManager().tracker.newEvent(context, "EVENT_EXPORT_FAILED")).send();
                }
                break;
            default:
                CFCameraFragment2 cameraFragment = (CFCameraFragment2) target;
                PreviewView.StreamState state = (PreviewView.StreamState) value;
                // previewReady is set before the call. Later STREAMING values, for example after
                // the stream goes IDLE and back, therefore skip onStreamingStarted while the flag
                // stays true.
                if (!cameraFragment.previewReady) {
                    if (PreviewView.StreamState.STREAMING.equals(state)) {
                        cameraFragment.previewReady = true;
                        cameraFragment.onStreamingStarted();
                    }
                }
                break;
        }
    }
}
