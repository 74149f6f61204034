/*
 * Refreshes the item preview when its StyleImage list changes. The pager redraws and jumps to the
 * position fixed at construction. The thumbnail list is refilled, selects the picked index from
 * the view model and scrolls to it.
 */
package app.callbacks;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;

import java.util.List;

import pager.ItemPagerHelper;

public final class ItemListObserver implements Observer<List<StyleImage>> {
    public final PrItemPreviewFragment fragment;
    public final int position;
    public final ItemPagerHelper listHelper;

    public ItemListObserver(PrItemPreviewFragment fragment, int position, ItemPagerHelper helper) {
        this.fragment = fragment;
        this.position = position;
        this.listHelper = helper;
    }

    @Override
    public final void onChanged(List<StyleImage> items) {
        RecyclerView.Adapter adapter = fragment.binding.viewpager.getAdapter();
        if (adapter != null) {
            // Redraws the first items.size() pages, and setCurrentItem with false jumps without
            // animation. Both steps are skipped while no adapter is attached.
            adapter.notifyItemRangeChanged(0, items.size(), null);
            fragment.binding.viewpager.setCurrentItem(position, false);
        }

        listHelper.setItems(items);

        // Unboxing throws if the picked index has no value yet.
        int idx = fragment.viewModel.getPickedIndex().getValue();
        listHelper.select(idx);
        listHelper.adapter.refresh();
        fragment.binding.recyclerView.smoothScrollToPosition(idx);
    }
}
