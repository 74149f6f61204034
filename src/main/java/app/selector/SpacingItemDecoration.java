package app.selector;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 1. Uniform base spacing
        outRect.top = 20;
        outRect.bottom = 60;
        outRect.left = 10;
        outRect.right = 10;

        // 2. Extra padding for edges
        int position = parent.getChildAdapterPosition(view);

        // A one-item list gets only the wider left edge, because position 0 is checked before the
        // last-position branch.
        if (position == 0) {
            outRect.left = 36; // Extra space for first item
        } else if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.right = 36; // Extra space for last item
        }
    }
}
