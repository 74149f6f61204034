package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Size;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.m_2;
import androidx.lifecycle.t_2;

public final class DrawableLoader {

    public m_2 lifecycleOwner;
    public t_2<Bitmap> liveData = new t_2<>();

    @SuppressWarnings("unchecked")
    public DrawableLoader(LiveData<Drawable> drawableLiveData, Size targetSize, m_2 lifecycleOwner, Handler handler) {
        this.lifecycleOwner = lifecycleOwner;

        // Registers itself on construction. Each emitted drawable is forwarded through the handler
        // together with targetSize.
        drawableLiveData.e(lifecycleOwner, new DrawableObserver(this, handler, targetSize));
    }

}
