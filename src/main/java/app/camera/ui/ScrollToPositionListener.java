/*
 * Restores a saved grid position once, on the first layout after BucketCursorObserver registers
 * it. The listener removes itself, then scrolls to the position when its view is not laid out or
 * passes the partial visibility check.
 */
package app.camera.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.component.fragment.MediaPickFragment;

public final class ScrollToPositionListener implements View.OnLayoutChangeListener {
    public final MediaPickFragment fragment;
    public final int position;

    public ScrollToPositionListener(MediaPickFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Log.d("CFPickFragment2", "scroll to " + position);
        // Removing itself first means later layout changes leave the scroll position alone.
        fragment.recyclerView.removeOnLayoutChangeListener(this);
        RecyclerView.LayoutManager manager = fragment.recyclerView.getLayoutManager();
        View viewAtPosition = manager
                .findViewByPosition(position);
        Log.d("CFPickFragment2", "viewAtPosition " + viewAtPosition);
        // If we can't find the View for target position, immediately scroll to that position
        if (viewAtPosition == null || manager.isViewPartiallyVisible(viewAtPosition, false, true)) {
            manager.scrollToPosition(position);
        }
    }
}
