package app.camera.session;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

import java.util.Objects;

/**
 * Camera zoom control based on CONTROL_ZOOM_RATIO.
 */
public final class ZoomControl implements w3.ZoomStrategy {
    /**
     * Read once at construction. The zoom getters unbox it, so the range must be present for them
     * to work.
     */
    public final Range<Float> zoomRange;
    public final u.CharacteristicsCompat characteristics;
    /**
     * 1.0 is the unzoomed ratio. resetZoom returns to it, and addRequestOption writes the current
     * value into each request built here.
     */
    public float zoomRatio = 1.0f;

    @Override
    public final float getMaxZoom() {
        return zoomRange.getUpper();
    }

    @Override
    public final float getMinZoom() {
        return zoomRange.getLower();
    }

    /**
     * Nothing is read back, because the ratio is applied through the request option.
     */
    @Override
    public final void onCaptureResult(TotalCaptureResult result) {
    }

    @Override
    public final void addRequestOption(s.RequestOptions.Builder builder) {
        builder.setOption(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio);
    }

    @Override
    public final void resetZoom() {
        zoomRatio = 1.0f;
    }

    @Override
    public final Rect getCropSensorRegion() {
        // Zooming is by ratio, so the crop region is the full active array. This throws if the
        // characteristic is missing.
        Rect rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        Objects.requireNonNull(rect);
        return rect;
    }

    public ZoomControl(u.CharacteristicsCompat characteristics) {
        this.characteristics = characteristics;
        zoomRange = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }
}
