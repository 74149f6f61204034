/*
 * Gives each grid cell a right and bottom gap of spacing pixels, worked out from the screen
 * density, and adds extraSpacing under the last row. RecyclerView asks getItemOffsets for every
 * child while laying out, so the gaps follow the current item count.
 */
package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid: every cell gets spacing on its right and bottom, so a list padded by
 * spacing on its left and top has even gaps. Cells of the last row also get extraSpacing below.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final float density;
    public final int spanCount;
    public int spacing;
    /**
     * Zero by default, so the last row gets only spacing below until a caller sets it.
     */
    public int extraSpacing = 0;

    public GridSpacingDecoration(Context context, int spanCount) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.spanCount = spanCount;
        // 2dp in pixels
        this.spacing = (int) (density * 2.0F + 0.5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, spacing, spacing);
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // This is the first position of the last row. With count 10 and spanCount 3, it is 10 - 1
        // - 9 % 3 = 9, so only position 9 gets the extra. With count 9 it is 8 - 2 = 6, so 6, 7
        // and 8 do.
        if (position >= count - 1 - (count - 1) % spanCount) {
            outRect.bottom += extraSpacing;
        }
    }
}
