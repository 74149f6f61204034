/*
 * Holds the layout's root frame and its feChoice list, both fixed at construction, so callers
 * reach them without looking them up.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_bottom_select.
 */
public final class BottomSelectBinding {
    public final FrameLayout root;
    public final RecyclerView feChoice;

    public BottomSelectBinding(FrameLayout root, RecyclerView feChoice) {
        this.root = root;
        this.feChoice = feChoice;
    }
}
