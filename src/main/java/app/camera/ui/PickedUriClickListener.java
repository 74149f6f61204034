package app.camera.ui;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valtelin.client.component.fragment.MediaPickFragment;

/**
 * Click handler for a demo tile in the media picker. It marks the tile selected, registers its
 * view as a shared element, and reports the URI with a media id of 0L.
 */
public final class PickedUriClickListener implements View.OnClickListener {
    public final int position;
    public final Uri uri;
    public final MediaPickFragment.DemoViewHolder owner;

    public PickedUriClickListener(MediaPickFragment.DemoViewHolder owner, int position, Uri uri) {
        this.owner = owner;
        this.position = position;
        this.uri = uri;
    }


    @Override
    public final void onClick(View view) {
        MediaPickFragment.DemoViewHolder owner = this.owner;
        int position = this.position;
        Uri uri = this.uri;
        owner.fragment.pickPhotoModel.setClickPosition(position);
        MediaPickFragment.setSharedElement(owner.fragment, owner.binding.thumbnail);
        MediaPickFragment fragment = owner.fragment;
        MediaPickFragment.PickResultListener listener;
        FragmentActivity activity = fragment.getActivity();
        // The hosting activity takes precedence as the result listener. The fragment's own
        // resultListener is used only when the activity does not implement PickResultListener,
        // and may be null, when nothing is reported.
        if (activity instanceof MediaPickFragment.PickResultListener) {
            listener = (MediaPickFragment.PickResultListener) activity;

        } else {
            listener = fragment.resultListener;
        }
        if (listener != null) {
            listener.onDemoPicked(new MediaPickFragment.DemoPickResult(0L, uri));
        }
    }
}
