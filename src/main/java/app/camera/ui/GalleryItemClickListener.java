package app.camera.ui;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.valtelin.client.component.fragment.PickFragment;
import com.valtelin.client.component.fragment.PickFragment.ImageResult;
import com.valtelin.client.component.fragment.PickFragment.MediaAdapter;
import com.valtelin.client.component.fragment.PickFragment.OnPickedListener;
import com.valtelin.client.component.fragment.PickFragment.VideoResult;

public final class GalleryItemClickListener implements View.OnClickListener {
    public final MediaAdapter holder;
    public final long itemId;
    public final int mediaType;
    public final Uri uri;
    public final long duration;

    @Override
    public final void onClick(View view) {
        PickFragment pickFragment = this.holder.this$0;
        int zero = PickFragment.ZERO;
        OnPickedListener listener;
        androidx.fragment.app.q_2 host = pickFragment.n();
        // The hosting activity wins when it implements OnPickedListener. Otherwise the fragment's
        // resultListener is used, which may be null.
        if (host instanceof OnPickedListener) {
            listener = (OnPickedListener) host;
        } else {
            listener = pickFragment.resultListener;
        }
        Log.d("CFPickFragment", "#############################3 onPicked: " + listener);
        // With no listener the click is dropped.
        if (listener != null) {
            // Dispatch follows the fragment's media type, not this item's mediaType field. 1 sends
            // a video result with duration, 2 an image result, and other values do nothing.
            int pickMode = this.holder.this$0.mediaType;
            if (pickMode == 1) {
                listener.onVideoPicked(new VideoResult(this.itemId, this.uri, this.duration));
            } else if (pickMode == 2) {
                listener.onImagePicked(new ImageResult(this.itemId, this.uri));
            }
        }
    }

    public GalleryItemClickListener(MediaAdapter mediaAdapter, long itemId, Uri uri, long duration, int mediaType) {
        this.holder = mediaAdapter;
        this.itemId = itemId;
        this.uri = uri;
        this.duration = duration;
        this.mediaType = mediaType;
    }
}
