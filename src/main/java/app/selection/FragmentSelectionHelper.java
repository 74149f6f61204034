/*
 * Keeps a BottomSelectFragment and its current selection, and inflates list rows whose views are
 * wired into a fresh ItemHolder of that fragment. createRow hands back the row view together with
 * that holder, typed as the pager's ItemBinder, so whoever places the row binds items through the
 * holder.
 */
package app.selection;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.client.cartoon.profile.p3d.R;

import app.pager.ItemPagerHelper;
import app.selector.BottomSelectFragment;

/**
 * The selection of a BottomSelectFragment's list: the current item, and the rows, each bound by
 * the fragment's ItemHolder.
 */
public final class FragmentSelectionHelper {
    public final BottomSelectFragment fragment;
    /**
     * The selected item; public and mutable, and it starts as null.
     */
    public Object current;

    public FragmentSelectionHelper(BottomSelectFragment fragment) {
        this.fragment = fragment;
    }

    public Pair<View, ItemPagerHelper.ItemBinder> createRow(ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller decides
        // when to add the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_select, parent, false);
        // ItemHolder is an inner class, so each holder belongs to this helper's fragment instance.
        BottomSelectFragment.ItemHolder holder = fragment.new ItemHolder();
        holder.titleView = view.findViewById(R.id.fe_choice_title);
        holder.iconView = view.findViewById(R.id.fe_choice_icon);
        holder.checkView = view.findViewById(R.id.fe_choice_check);
        return new Pair<>(view, holder);
    }
}
