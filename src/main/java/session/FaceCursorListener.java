/*
 * The FaceCursor callback that maps a face row found by detection to its position in
 * PickFragment's grid, then redraws that cell.
 */
package session;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.component.fragment.FaceCursor;
import com.valtelin.client.component.fragment.PickFragment;

/**
 * Redraws the grid cell of a face row once FaceCursor has found it: the camera cell and the demo
 * images come first, so row index i sits at position cameraCount + demoCount + i.
 */
public final class FaceCursorListener implements FaceCursor.FaceDetectListener {
    public final PickFragment fragment;

    public FaceCursorListener(PickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFaceDetected(int index) {
        // Example: one camera cell and three demo images put face row 0 at position 4 and row 2 at
        // position 6.
        int position = fragment.getCameraItemCount() + PickFragment.getDemoImagesCount(fragment) + index;
        // The adapter is looked up on every call, so a grid that has no adapter yet is skipped
        // rather than failing.
        RecyclerView.Adapter<?> adapter = fragment.recyclerView.getAdapter();
        // Rows found while the grid is not resumed, or past its end, are drawn on the next bind.
        if (adapter != null && fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED
                && adapter.getItemCount() > position) {
            adapter.notifyItemChanged(position);
        }
    }
}
