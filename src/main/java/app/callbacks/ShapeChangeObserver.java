/*
 * Logs each new shape value at debug level and does nothing else; INSTANCE is a shared stateless
 * observer.
 */
package app.callbacks;

import android.util.Log;

import com.valtelin.client.cartoon.profile.PrMainActivity;

public final class ShapeChangeObserver implements androidx.lifecycle.Observer<Object> {
    public static final ShapeChangeObserver INSTANCE = new ShapeChangeObserver();

    @Override
    public final void onChanged(Object value) {
        Integer shape = (Integer) value;
        Log.d("PrMainActivity", "+++++++++++++++++shapechange to:" + shape);
    }
}
