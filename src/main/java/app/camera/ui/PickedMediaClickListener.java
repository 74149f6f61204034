/*
 * Handles a tap on one media thumbnail in MediaPickFragment's list. It picks a result listener,
 * logs the thumbnail's measured size, marks the thumbnail as the shared element, then records the
 * tapped position and reports a result. The position, size, uri and duration captured at
 * construction describe the item the holder showed when this listener was made.
 */
package app.camera.ui;

import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valtelin.client.component.fragment.MediaPickFragment;

public final class PickedMediaClickListener implements View.OnClickListener {
    public final int position;
    public final long size;
    public final long duration;
    public final int orientation;
    public final Uri uri;
    public final MediaPickFragment.MediaViewHolder owner;

    public PickedMediaClickListener(MediaPickFragment.MediaViewHolder owner, int position, long size, Uri uri, long duration, int orientation) {
        this.owner = owner;
        this.position = position;
        this.size = size;
        this.uri = uri;
        this.duration = duration;
        this.orientation = orientation;
    }


    @Override
    public final void onClick(View view) {
        MediaPickFragment.MediaViewHolder owner = this.owner;
        int position = this.position;
        long size = this.size;
        Uri uri = this.uri;
        long duration = this.duration;

        MediaPickFragment fragment = owner.fragment;
        MediaPickFragment.PickResultListener listener;
        FragmentActivity activity = fragment.getActivity();
        // The host activity wins when it implements PickResultListener. If getActivity returns
        // null because the fragment is detached, instanceof is false and the fragment's own
        // resultListener is used.
        if (activity instanceof MediaPickFragment.PickResultListener) {
            listener = (MediaPickFragment.PickResultListener) activity;

        } else {
            listener = fragment.resultListener;
        }
        Log.d("CFPickFragment2","#############################3 onPicked: "+listener);
        View v = owner.binding.thumbnail;
        // getMeasuredWidth and getMeasuredHeight return pixels from the last layout pass, and 0 if
        // the view was never measured.
        int widthDP = v.getMeasuredWidth();
        int heightDP =  v.getMeasuredHeight();
        int state = v.getMeasuredState();
        Rect rect = v.getClipBounds();
        Log.d("CFPickFragment2","width:"+widthDP+" height:"+heightDP+" state:"+state+" bound:"+rect);
            // The shared element is set even when no listener is found, before anything is
            // reported.
            MediaPickFragment.setSharedElement(owner.fragment, owner.binding.thumbnail);
        // With a null listener the click position is not recorded either.
        if (listener != null) {

            owner.fragment.pickPhotoModel.setClickPosition(position);
            // mediaType 1 reports a video with its duration and 2 reports a demo. Any other value
            // selects the item but reports nothing.
            if (owner.fragment.mediaType == 1) {
                // A video result carries the item's size, uri and duration as captured at
                // construction.
                listener.onVideoPicked(new MediaPickFragment.VideoPickResult(size, uri, duration));
            } else if (owner.fragment.mediaType == 2) {

                listener.onDemoPicked(new MediaPickFragment.DemoPickResult(size,uri));

            }
        }
    }
}
