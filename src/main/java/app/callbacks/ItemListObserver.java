package app.callbacks;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;

import java.util.List;

import selection.SelectionHelper;

/**
 * Rebinds the pager and the selection list each time the style image list changes.
 */
public final class ItemListObserver implements Observer<List<StyleImage>> {
    public final PrItemPreviewFragment fragment;
    public final int position;
    public final SelectionHelper listHelper;

    public ItemListObserver(PrItemPreviewFragment fr, int position, SelectionHelper helper) {
        this.fragment = fr;
        this.position = position;
        this.listHelper = helper;
    }

    @Override
    public final void onChanged(List<StyleImage> items) {
        RecyclerView.Adapter adapter = fragment.binding.pager.getAdapter();
        if (adapter != null) {
            adapter.a.d(0, items.size(), null);
            fragment.binding.pager.d(position, false);
        }

        // The helper gets the items before select, so the picked index resolves against the new
        // list.
        listHelper.setItems(items);

        // The picked index is 0 when nothing was saved.
        int idx = fragment.viewModel.getPickedIndex().getValue();
        listHelper.select(idx);
        listHelper.adapter.refresh();
        fragment.binding.itemList.j0(idx);
    }
}
