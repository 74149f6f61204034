/*
 * Click handler for a demo image in the pick fragment's media grid; it reports the image's Uri to
 * whichever result listener the fragment resolves.
 */
package app.camera.ui;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valtelin.client.component.fragment.PickFragment;
import com.valtelin.client.component.fragment.PickFragment.ImageResult;
import com.valtelin.client.component.fragment.PickFragment.MediaAdapter;
import com.valtelin.client.component.fragment.PickFragment.ResultListener;

/**
 * Made once per demo image, holding the adapter that owns the image and the image's Uri.
 */
public final class DemoImageClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final Uri uri;

    @Override
    public final void onClick(View view) {
        PickFragment pickFragment = this.adapter.fragment;
        ResultListener listener;
        // getActivity returns null while the fragment is detached; the instanceof test then fails,
        // so the fragment's own resultListener is used.
        FragmentActivity host = pickFragment.getActivity();
        // Same lookup as for gallery items: the host activity first, then resultListener.
        if (host instanceof ResultListener) {
            listener = (ResultListener) host;
        } else {
            listener = pickFragment.resultListener;
        }
        // Requires either a listening host or a set resultListener. Demo images are reported as
        // images with size 0.
        listener.onImageResult(new ImageResult(0L, this.uri));
    }

    public DemoImageClickListener(MediaAdapter mediaAdapter, Uri uri) {
        this.adapter = mediaAdapter;
        this.uri = uri;
    }
}
