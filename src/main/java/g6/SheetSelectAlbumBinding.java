/*
 * Holds the album sheet's ready-made views by name: root, app bar, toolbar and the RecyclerView of
 * albums, stored as given with no lookup or null check.
 */
package g6;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/** Views of layout sheet_select_album: the album sheet's app bar, toolbar and album grid. */
public final class SheetSelectAlbumBinding {
    public final ConstraintLayout root;
    public final AppBarLayout appBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public SheetSelectAlbumBinding(ConstraintLayout root, AppBarLayout appBar, RecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
