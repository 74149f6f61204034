/*
 * When the grid's scroll state changes, tells the face cursor which media row is the last fully
 * visible one. It gets that row by subtracting the camera and demo items placed before the media.
 */
package app.camera.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.component.fragment.MediaPickFragment;

public final class ScrollPositionListener extends RecyclerView.OnScrollListener {
    public final MediaPickFragment fragment;
    public final GridLayoutManager layoutManager;

    public ScrollPositionListener(MediaPickFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int state) {
        int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        // For example, 1 camera item, 2 demo items and a last visible position of 10 give media
        // row 7.
        int positionInMediaCursor = lastCompletelyVisibleItemPosition - (fragment.cameraItemCount() + MediaPickFragment.demoUriCount(fragment));
        if (fragment.faceCursor != null) {
            fragment.faceCursor.visiblePosition = positionInMediaCursor;
        }

    }
}
