/*
 * Subscribes to a LiveData of drawables for the lifecycle owner's active life. Each emitted
 * drawable is handed, with the target size and handler, to a DrawableObserver.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Size;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public final class DrawableLoader {

    public LifecycleOwner lifecycleOwner;
    /**
     * Starts empty and is never assigned in this class.
     */
    public MutableLiveData<Bitmap> liveData = new MutableLiveData<>();

    @SuppressWarnings("unchecked")
    public DrawableLoader(LiveData<Drawable> drawableLiveData, Size targetSize, LifecycleOwner lifecycleOwner, Handler handler) {
        this.lifecycleOwner = lifecycleOwner;

        drawableLiveData.observe(lifecycleOwner, new DrawableObserver(this, handler, targetSize));
    }

}
