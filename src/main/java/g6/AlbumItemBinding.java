/*
 * Holds the ready-made views of one album cell by name; it does no lookup or inflation itself, and
 * root is the cell's top view.
 */
package g6;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of layout album_item: an album cell with its thumbnail, selection mask and title. */
public final class AlbumItemBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView image;
    public final RelativeLayout selectedMask;
    public final TextView title;
    public final View titleBg;

    /**
     * Views are stored as given; none are checked for null.
     */
    public AlbumItemBinding(ConstraintLayout root, AppCompatImageView image, RelativeLayout selectedMask, TextView title, View titleBg) {
        this.root = root;
        this.image = image;
        this.selectedMask = selectedMask;
        this.title = title;
        this.titleBg = titleBg;
    }
}
