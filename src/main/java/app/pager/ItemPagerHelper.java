/*
 * Binds a list of items to a RecyclerView with one selected item stored in the shared
 * FragmentSelectionHelper. attachTo picks the first item the comparator accepts and scrolls to it.
 * A tap calls select, which updates the helper, rebinds the old and new rows so their alpha
 * changes, and then calls selectCallback. Set selectionComparator before attachTo.
 */
package app.pager;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Predicate;

import app.selection.FragmentSelectionHelper;

/**
 * Shows items in a RecyclerView with one of them selected. The first item selectionComparator
 * accepts starts selected; a tap selects an item and tells selectCallback the old and new one.
 */
public final class ItemPagerHelper<T> {
    public final List<T> items;
    public final FragmentSelectionHelper selection;
    public Predicate<Object> selectionComparator;
    public ItemSelectCallback selectCallback;
    public final RecyclerView.Adapter<RowHolder> itemAdapter = new RecyclerView.Adapter<RowHolder>() {
        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The selection helper makes both the row view and the binder that fills it.
            Pair<View, ItemBinder> row = selection.createRow(parent);
            return new RowHolder(row.first, row.second);
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            T item = items.get(position);
            holder.binder.bind(item);
            // The selected row is shown fully opaque, the others dimmed.
            holder.itemView.setAlpha(item == selection.current ? 1f : 0.5f);
            // The position is read at tap time, so the click still works after rows move; a row
            // that is no longer bound gives -1, and select ignores it.
            holder.itemView.setOnClickListener(v -> select(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    public interface ItemBinder {
        void bind(Object item);
    }

    public interface ItemSelectCallback {
        void onSelect(Object oldItem, Object newItem);
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final ItemBinder binder;

        public RowHolder(View view, ItemBinder binder) {
            super(view);
            this.binder = binder;
        }
    }

    public ItemPagerHelper(List<T> items, FragmentSelectionHelper selection) {
        this.items = items;
        this.selection = selection;
    }

    public void attachTo(RecyclerView recyclerView) {
        for (T item : items) {
            // Without a comparator, or when no item matches, the current selection stays as it
            // was.
            if (selectionComparator != null && selectionComparator.test(item)) {
                selection.current = item;
                break;
            }
        }
        recyclerView.setAdapter(itemAdapter);
        // Scrolls only when the current selection is in the list; a null or foreign selection
        // gives -1.
        int position = items.indexOf(selection.current);
        if (position >= 0) {
            recyclerView.scrollToPosition(position);
        }
    }

    public void select(int position) {
        // Ignores -1, the position RecyclerView gives for a row that is no longer bound.
        if (position < 0) {
            return;
        }
        Object oldItem = selection.current;
        T newItem = items.get(position);
        selection.current = newItem;
        // For example moving from index 2 to index 5 rebinds rows 2 and 5; with no earlier
        // selection only the new row is rebound.
        int oldPosition = items.indexOf(oldItem);
        if (oldPosition >= 0) {
            itemAdapter.notifyItemChanged(oldPosition);
        }
        itemAdapter.notifyItemChanged(position);
        if (selectCallback != null) {
            // Also called when the tapped item is already selected, with the same item as old and
            // new.
            selectCallback.onSelect(oldItem, newItem);
        }
    }
}
