/*
 * Declares only ZoomImpl, with none of the zoom setting that CameraX's ZoomControl does.
 */
package androidx.camera.camera2.internal;

import android.graphics.Rect;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.impl.Camera2ImplConfig;

/** Stand-in for CameraX's ZoomControl (CameraX is not served here): only its zoom implementation type. */
public final class ZoomControl {
    private ZoomControl() {
    }

    public interface ZoomImpl {
        float getMinZoom();

        float getMaxZoom();

        void addRequestOption(Camera2ImplConfig.Builder builder);

        void resetZoom();

        Rect getCropSensorRegion();

        void onCaptureResult(TotalCaptureResult result);
    }
}
