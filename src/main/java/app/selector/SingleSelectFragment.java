/*
 * Narrows selection changes to one callback that fires only when the new item's key differs from
 * the current selection key.
 */
package app.selector;

import app.items.SelectItem;

public abstract class SingleSelectFragment extends BottomSelectFragment {

    @Override
    public final void onSelectionChanged(SelectItem oldItem, SelectItem newItem) {
        if (newItem != null && !newItem.key.name.equals(getSelectionKey())) {
            onItemSelected(newItem);
        }
    }

    public abstract void onItemSelected(SelectItem item);
}
