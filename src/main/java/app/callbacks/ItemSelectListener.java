/*
 * When a non-null item is chosen, moves the preview pager to the thumbnail list's selected
 * position. A null new item leaves the pager where it is.
 */
package app.callbacks;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;

import pager.ItemPagerHelper;

public final class ItemSelectListener implements ItemPagerHelper.ItemSelectCallback {
    public final PrItemPreviewFragment fragment;
    public final ItemPagerHelper listHelper;

    public ItemSelectListener(PrItemPreviewFragment fragment, ItemPagerHelper helper) {
        this.fragment = fragment;
        this.listHelper = helper;
    }

    @Override
    public final void onItemSelected(Object old, Object current) {
        StyleImage oldItem = (StyleImage) old;
        StyleImage newItem = (StyleImage) current;

        if (newItem != null) {
            int pos = fragment.viewModel.getPickedIndex().getValue();
            // Takes the position from the list adapter rather than from the view model. The
            // one-argument setCurrentItem scrolls smoothly to that page.
            fragment.binding.viewpager.setCurrentItem(listHelper.adapter.getSelectedPosition());
        }
    }
}
