/*
 * Sets up the native detector on first use with double-checked locking, then passes every bitmap
 * to the native detect call.
 */
package com.valtelin.client.libnative;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

/**
 * Face detector over the native library (RetinaNative): one double[21] per face, in the layout
 * app.retina.RetinaFace reads; no face gives an empty array.
 */
public class CFRetinaDetector {

    public boolean initialized = false;

    public static CFRetinaDetector instance;

    /**
     * Native init runs once, with the first caller's AssetManager; later ones are ignored. The
     * flag is set only after init returns, so a throwing init is retried on the next call.
     */
    public final double[][] detect(final Bitmap in, final AssetManager assetManager) {
        if (!initialized) {
            // The lock is taken only while the flag reads false, so later calls skip
            // synchronization.
            synchronized (this) {
                if (!initialized) {
                    RetinaNative.init(assetManager);
                    initialized = true;
                }
            }
        }
        // Detection runs outside the lock, so once setup is done, concurrent calls reach the
        // native detect at the same time.
        return RetinaNative.detect(in);
    }
}
