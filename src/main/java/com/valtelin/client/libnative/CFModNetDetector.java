package com.valtelin.client.libnative;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

/**
 * Portrait mask over the native library (ModNetNative): a 320x320 ALPHA_8 mask of the person in
 * the picture, 255 where the person is.
 */
public class CFModNetDetector {

    public boolean initialized = false;

    public static CFModNetDetector instance;

    public static CFModNetDetector getInstance() {
        if (instance == null) {
            synchronized (CFModNetDetector.class) {
                if (instance == null) {
                    instance = new CFModNetDetector();
                }
            }
        }
        return instance;
    }

    /**
     * Native init runs once, with the first caller's AssetManager; later ones are ignored. The
     * flag is set only after init returns, so a throwing init is retried on the next call.
     */
    public final Bitmap detectMask(final Bitmap in, final AssetManager assetManager) {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    ModNetNative.init(assetManager);
                    initialized = true;
                }
            }
        }

        // mask output
        Bitmap out = Bitmap.createBitmap(320, 320, Bitmap.Config.ALPHA_8);

        // detect
        ModNetNative.detect(in, out);

        return out;
    }
}
