package app.callbacks;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * Only logs the size of the delivered bitmap, for example "return w:512 h:512". The error callback
 * d does nothing.
 */
public final class BitmapLogListener implements m5.h_2<Bitmap> {
    @Override
    public final void b(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        StringBuilder sb = new StringBuilder("return w:");
        sb.append(bitmap.getWidth());
        sb.append(" h:");
        sb.append(bitmap.getHeight());
        Log.d("RequestingFragment", sb.toString());
    }

    @Override
    public final void d(x4.r_2 error) {
    }
}
