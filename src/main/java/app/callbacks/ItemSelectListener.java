package app.callbacks;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;

import selection.SelectionHelper;

public final class ItemSelectListener implements SelectionHelper.ItemSelectCallback {
    public final PrItemPreviewFragment fragment;
    public final SelectionHelper listHelper;

    public ItemSelectListener(PrItemPreviewFragment fr, SelectionHelper helper) {
        this.fragment = fr;
        this.listHelper = helper;
    }

    @Override
    public final void onItemSelected(Object old, Object current) {
        StyleImage oldItem = (StyleImage) old;
        StyleImage newItem = (StyleImage) current;

        // A null new item leaves the pager where it is. Otherwise the pager follows the adapter's
        // selected position, not the saved picked index.
        if (newItem != null) {
            int pos = fragment.viewModel.getPickedIndex().getValue();
            fragment.binding.pager.setCurrentItem(listHelper.adapter.getSelectedPosition());
        }
    }
}
