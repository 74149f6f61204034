package app.selector;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void d(Rect outRect, View view, RecyclerView parent) {
        // 1. Uniform base spacing
        outRect.top = 20;
        outRect.bottom = 60;
        outRect.left = 10;
        outRect.right = 10;

        // 2. Extra padding for edges
        int position = parent.K(view);

        // A one-item list gets only the wider left edge, because position 0 is checked before the
        // last-position branch.
        if (position == 0) {
            outRect.left = 36; // Extra space for first item
        } else if (position == parent.getAdapter().c() - 1) {
            outRect.right = 36; // Extra space for last item
        }
    }
}
