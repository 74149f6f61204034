package app.camera.ui;

import androidx.lifecycle.Lifecycle;

import com.valtelin.client.component.fragment.FaceCursor;
import com.valtelin.client.component.fragment.MediaPickFragment;

public final class FaceLoadListener implements FaceCursor.FaceDetectListener {
    public final MediaPickFragment fragment;
    public final FaceCursor faceCursor;

    public FaceLoadListener(MediaPickFragment fragment, FaceCursor faceCursor) {
        this.fragment = fragment;
        this.faceCursor = faceCursor;
    }

    /**
     * Maps a face cursor row to an adapter position: header items first, then demo items, then
     * cursor rows. For example, 2 headers, 3 demos and index 4 give position 9.
     */
    @Override
    public void onFaceDetected(int index) {
        int demoCount = MediaPickFragment.demoUriCount(fragment);
        int position = fragment.cameraItemCount() + demoCount + index;
        Lifecycle lifecycle = fragment.getLifecycle();
        MediaPickFragment.MediaAdapter adapter = (MediaPickFragment.MediaAdapter) fragment.recyclerView.getAdapter();
        // Results are dropped unless the fragment is started (it stays started, not resumed,
        // while its enter transition is postponed), the adapter still shows this cursor and the
        // position is within its item count.
        if (lifecycle != null && adapter != null && adapter.cursor == faceCursor && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                && adapter.getItemCount() > position) {
            adapter.notifyItemChanged(position);
        }
    }
}
