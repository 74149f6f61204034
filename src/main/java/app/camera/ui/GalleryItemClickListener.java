/*
 * Handles a tap on one gallery item. It reaches the owning pick fragment through the adapter and
 * chooses a result listener. It then sends that listener a video or image result built from the
 * size, URI and duration captured when the listener was created. The fragment's media type decides
 * which result is built.
 */
package app.camera.ui;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valtelin.client.component.fragment.PickFragment;
import com.valtelin.client.component.fragment.PickFragment.ImageResult;
import com.valtelin.client.component.fragment.PickFragment.MediaAdapter;
import com.valtelin.client.component.fragment.PickFragment.ResultListener;
import com.valtelin.client.component.fragment.PickFragment.VideoResult;

public final class GalleryItemClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final long size;
    public final int orientation;
    public final Uri uri;
    /**
     * Read only for video results; image results carry just size and URI.
     */
    public final long duration;

    @Override
    public final void onClick(View view) {
        PickFragment pickFragment = this.adapter.fragment;
        ResultListener listener;
        FragmentActivity host = pickFragment.getActivity();
        // The hosting activity wins when it implements ResultListener. Otherwise the fragment's
        // resultListener is used, which may be null.
        if (host instanceof ResultListener) {
            listener = (ResultListener) host;
        } else {
            listener = pickFragment.resultListener;
        }
        Log.d("CFPickFragment", "#############################3 onPicked: " + listener);
        // With no listener available, the tap is only logged and no result is sent.
        if (listener != null) {
            // Dispatch follows the fragment's media type. 1 sends a video result with duration, 2
            // an image result, and other values do nothing.
            int pickMode = this.adapter.fragment.mediaType;
            if (pickMode == 1) {
                // For example, a tapped video of size 2048 with duration 5000 produces
                // VideoResult(2048, uri, 5000).
                listener.onVideoResult(new VideoResult(this.size, this.uri, this.duration));
            } else if (pickMode == 2) {
                listener.onImageResult(new ImageResult(this.size, this.uri));
            }
        }
    }

    public GalleryItemClickListener(MediaAdapter mediaAdapter, long size, Uri uri, long duration, int orientation) {
        this.adapter = mediaAdapter;
        this.size = size;
        this.uri = uri;
        this.duration = duration;
        this.orientation = orientation;
    }
}
