/*
 * Options sit in a public map here, whereas CameraX's class reads them through its Config
 * interface.
 */
package androidx.camera.camera2.impl;

import android.hardware.camera2.CaptureRequest;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for CameraX's Camera2ImplConfig (CameraX is not served here): the capture request options. */
public final class Camera2ImplConfig {
    public final Map<CaptureRequest.Key<?>, Object> captureRequestOptions;

    Camera2ImplConfig(Map<CaptureRequest.Key<?>, Object> captureRequestOptions) {
        this.captureRequestOptions = captureRequestOptions;
    }

    public static final class Builder {
        private final Map<CaptureRequest.Key<?>, Object> options = new HashMap<>();

        public <T> Builder setCaptureRequestOption(CaptureRequest.Key<T> key, T value) {
            options.put(key, value);
            return this;
        }

        public Camera2ImplConfig build() {
            return new Camera2ImplConfig(new HashMap<>(options));
        }
    }
}
