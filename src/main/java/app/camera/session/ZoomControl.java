/*
 * Drives zoom through the zoom-ratio capture request key. The supported range is read once from
 * the camera characteristics, and the current ratio, starting at 1.0, is written into every
 * request builder passed to addRequestOption.
 */
package app.camera.session;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import java.util.Objects;

/**
 * Camera zoom control based on CONTROL_ZOOM_RATIO.
 */
public final class ZoomControl implements androidx.camera.camera2.internal.ZoomControl.ZoomImpl {
    /**
     * Read in the constructor; the zoom limits are its bounds, e.g. a range of 1.0 to 8.0 gives a
     * minimum of 1.0 and a maximum of 8.0. If the key is absent the range is null and both getters
     * throw.
     */
    public final Range<Float> zoomRange;
    public final CameraCharacteristicsCompat characteristics;
    public float zoomRatio = 1.0f;

    @Override
    public final float getMaxZoom() {
        return zoomRange.getUpper();
    }

    @Override
    public final float getMinZoom() {
        return zoomRange.getLower();
    }

    @Override
    public final void onCaptureResult(TotalCaptureResult result) {
    }

    @Override
    public final void addRequestOption(Camera2ImplConfig.Builder builder) {
        builder.setCaptureRequestOption(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio);
    }

    @Override
    public final void resetZoom() {
        zoomRatio = 1.0f;
    }

    @Override
    public final Rect getCropSensorRegion() {
        // Always the full active sensor array, with no crop for the ratio; throws
        // NullPointerException if the characteristic is missing.
        Rect rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        Objects.requireNonNull(rect);
        return rect;
    }

    public ZoomControl(CameraCharacteristicsCompat characteristics) {
        this.characteristics = characteristics;
        zoomRange = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }
}
