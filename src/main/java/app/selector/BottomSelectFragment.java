/*
 * Base fragment that shows selectable items in a horizontal RecyclerView driven by
 * ItemPagerHelper, with a check mark per item. Subclasses supply the items, the current selection
 * key and a reaction to selection changes, and onCreateView wires these into the adapter. Checked
 * states live in a map keyed by item key name. setChecked refreshes the affected row through a
 * posted DeferredAction, and ItemHolder.bind reads the state back when it draws the mark.
 */
package app.selector;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pager.ItemPagerHelper;
import app.binding.BottomSelectBinding;
import app.camera.session.SelectionKeyComparator;
import app.items.SelectItem;
import app.selection.FragmentSelectionHelper;
import app.measurement.Logger;
import com.valtelin.client.cartoon.profile.p3d.R;

import java.util.HashMap;
import java.util.List;

public abstract class BottomSelectFragment extends Fragment {
    public static final int DEFAULT_TYPE = 0;
    public BottomSelectBinding binding;
    /**
     * Maps item key names to Boolean values; a missing entry reads as unchecked.
     */
    public HashMap checkedStates = new HashMap();
    public FragmentSelectionHelper selectionCallback = new FragmentSelectionHelper(this);
    /**
     * Both this and binding are created in onCreateView, so setChecked must not run before the
     * view exists.
     */
    public ItemPagerHelper<SelectItem> adapter;

    /**
     * Returns the selectable items.
     */
    public abstract List<SelectItem> getItems();

    /**
     * Key of the currently selected item.
     */
    public abstract String getSelectionKey();

    /**
     * Called when the selection moves from one item to another.
     */
    public abstract void onSelectionChanged(SelectItem oldItem, SelectItem newItem);

    // -- checked state helpers --

    public final boolean isChecked(SelectItem item) {
        Object v = checkedStates.get(item.key.name);
        return v != null && ((Boolean) v).booleanValue();
    }

    public final void setChecked(SelectItem item, boolean checked) {
        boolean was = isChecked(item);
        checkedStates.put(item.key.name, Boolean.valueOf(checked));
        // Only a real change triggers a refresh; the row position is found by a linear scan that
        // compares item keys.
        if (was != checked) {
            int position = -1;
            for (int i = 0; i < adapter.items.size(); i++) {
                SelectItem other = (SelectItem) adapter.items.get(i);
                if (item.key.equals(other.key)) {
                    position = i;
                    break;
                }
            }
            // Refresh the changed item's row
            ((FrameLayout) binding.root)
                    .post(new DeferredAction(this, position, BottomSelectFragment.DEFAULT_TYPE));
        }
    }

    // -- item view binder --

    public final class ItemHolder implements ItemPagerHelper.ItemBinder {
        public TextView titleView;
        public ImageView iconView;
        public ImageView checkView;

        @Override
        public final void bind(Object item) {
            SelectItem selectItem = (SelectItem) item;
            // The title comes from the item's string resource, and the check mark follows
            // isChecked on every rebind.
            String title = requireContext().getString(selectItem.title.resId);
            this.titleView.setText(title);
            Log.d("BottomSelectFragment", "bind flag: " + isChecked(selectItem));
            // An unchecked mark is gone and takes no space.
            this.checkView.setVisibility(isChecked(selectItem) ? View.VISIBLE : View.GONE);
            selectItem.icon.loadInto(this.iconView);
        }
    }

    // -- lifecycle --

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment framework adds the
        // returned root itself.
        View view = inflater.inflate(R.layout.fragment_bottom_select, container, false);

        // Manual binding: R.id.fe_choice -> RecyclerView
        int id = R.id.fe_choice;
        RecyclerView rv = (RecyclerView) Logger.findChildViewById(view, id);
        // A layout without the list view fails at once, naming the resource ID it lacks.
        if (rv == null)
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        // The binding keeps the root so that later posts from setChecked have a view queue to use.
        binding = new BottomSelectBinding((FrameLayout) view, rv);

        // Setup RecyclerView: horizontal linear layout + selection pager
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.addItemDecoration(new SpacingItemDecoration());

        // getItems and getSelectionKey are read here, during view creation, so subclasses must
        // have them ready by then.
        adapter = new ItemPagerHelper<SelectItem>(getItems(), selectionCallback);
        SelectionKeyComparator cmp = new SelectionKeyComparator(getSelectionKey(), 3);
        adapter.selectionComparator = cmp;
        adapter.attachTo(rv);
        // Selection events are forwarded to the abstract onSelectionChanged, with both items cast
        // to SelectItem.
        adapter.selectCallback = new ItemPagerHelper.ItemSelectCallback() {
            @Override
            public final void onSelect(Object oldItem, Object newItem) {
                onSelectionChanged((SelectItem) oldItem, (SelectItem) newItem);
            }
        };

        FrameLayout root = (FrameLayout) binding.root;
        return root;
    }
}
