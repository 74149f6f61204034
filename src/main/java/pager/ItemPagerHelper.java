/*
 * Wires a RecyclerView to a list and to one selected index, which the adapter holds. attach
 * installs the adapter. binderFactory must be set before the first row is created, because
 * onCreateViewHolder calls it. A tap passes the row's adapter position to select, which redraws
 * the old and the new row and reports both items to selectListener.
 */
package pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows items as a strip of rows with one selected position. binderFactory inflates and binds the
 * rows. Selecting a row, by a tap or by select, redraws the old and the new row and then tells
 * selectListener.
 */
public final class ItemPagerHelper<T> {
    public interface ItemBinder {
        void bind(Object item);
    }

    public interface BinderFactory {
        View createView(ViewGroup parent);

        ItemBinder create(View itemView);
    }

    public interface ItemSelectCallback {
        void onItemSelected(Object oldItem, Object newItem);
    }

    public List<T> items;
    public BinderFactory binderFactory;
    public ItemSelectCallback selectListener;
    public final ItemAdapter adapter = new ItemAdapter();

    public ItemPagerHelper(List<T> items) {
        this.items = items;
    }

    public void attach(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
    }

    public void setItems(List<T> items) {
        this.items = items;
        adapter.refresh();
    }

    /**
     * Selecting the selected position again does nothing, so the listener hears each change once.
     */
    public void select(int position) {
        int old = adapter.selectedPosition;
        if (old == position) {
            return;
        }
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(old);
        adapter.notifyItemChanged(position);
        if (selectListener != null) {
            selectListener.onItemSelected(itemAt(old), itemAt(position));
        }
    }

    /**
     * Positions out of range, such as the starting -1, give null, so the first selection reports a
     * null old item.
     */
    private T itemAt(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public final class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
        /**
         * -1 means nothing is selected; no row position matches it, so every row binds unselected.
         */
        public int selectedPosition = -1;

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = binderFactory.createView(parent);
            ItemHolder holder = new ItemHolder(itemView, binderFactory.create(itemView));
            // The position is read at click time rather than at bind time, so it follows rows that
            // moved after binding.
            itemView.setOnClickListener(v -> select(holder.getBindingAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            holder.binder.bind(items.get(position));
            // setSelected drives the row's selected-state drawables. Each selection change rebinds
            // both rows, which keeps this flag in step with selectedPosition.
            holder.itemView.setSelected(position == selectedPosition);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ItemBinder binder;

        public ItemHolder(View itemView, ItemBinder binder) {
            super(itemView);
            this.binder = binder;
        }
    }
}
