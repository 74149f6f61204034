/*
 * Runs landmark detection on a bitmap through a native detector, which also receives the app's
 * assets. Half-float and alpha-only bitmaps are first converted to ARGB_8888, and one shared
 * detector is created the first time it is needed.
 */
package app.retina;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;

import com.valtelin.client.libnative.CFRetinaDetector;

/**
 * 视网膜探测
 */
public final class RetinaDetector implements LandmarkDetector {
    @Override
    public final double[][] detectLandmarks(Context context, Bitmap bmp) throws Exception {
        // RGBA_F16 exists only from API 26, so on older devices the format check is skipped and
        // every bitmap passes through unchanged.
        if (Build.VERSION.SDK_INT >= 26) {
            if (bmp.getConfig() == Bitmap.Config.RGBA_F16 || bmp.getConfig() == Bitmap.Config.ALPHA_8) {
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                Bitmap converted = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), config);
                Canvas canvas = new Canvas(converted);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                Rect bounds = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
                canvas.drawBitmap(bmp, bounds, bounds, paint);
                // Detaches the converted bitmap from the canvas; the copy then replaces bmp for
                // detection.
                canvas.setBitmap(null);
                bmp = converted;
            }
        }
        Log.d("DetectorForPick", "decoded bitmap w:" + bmp.getWidth() + "" + bmp.getHeight());
        if (CFRetinaDetector.instance == null) {
            // The second null check inside the class lock stops a thread that waited on the lock
            // from creating another detector.
            synchronized (CFRetinaDetector.class) {
                if (CFRetinaDetector.instance == null) {
                    CFRetinaDetector.instance = new CFRetinaDetector();
                }
            }
        }
        return CFRetinaDetector.instance.detect(bmp, context.getResources().getAssets());
    }
}
