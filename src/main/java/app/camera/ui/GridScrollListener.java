/*
 * A scroll listener that records in the pick fragment's face cursor where the grid stands each
 * time its scroll state changes.
 */
package app.camera.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.component.fragment.PickFragment;

/**
 * Stores the layout manager's last completely visible position in faceCursor.visiblePosition.
 */
public final class GridScrollListener extends RecyclerView.OnScrollListener {

    public final PickFragment fragment;
    public final GridLayoutManager layoutManager;



    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // This runs on every state change, not only when scrolling stops, and it stores
        // RecyclerView.NO_POSITION (-1) as is when no item is fully visible.
        fragment.faceCursor.visiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

    }



    public GridScrollListener(PickFragment pickFragment, GridLayoutManager gridLayoutManager) {
        super();

        this.fragment = pickFragment;
        this.layoutManager = gridLayoutManager;
    }
}
