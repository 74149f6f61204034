/*
 * Wraps an inflated item_toon_list_more view and looks up its image view once, when bind is
 * called.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.valtelin.client.cartoon.profile.p3d.R;

/** Views of item_toon_list_more, the tile that opens the theme apps sheet. */
public final class ItemToonListMoreBinding {
    public final View root;
    public final AppCompatImageView itemImg;

    private ItemToonListMoreBinding(View root) {
        this.root = root;
        // findViewById returns null rather than throwing when the id is absent, so itemImg may be
        // null.
        this.itemImg = root.findViewById(R.id.item_img);
    }

    public static ItemToonListMoreBinding bind(View root) {
        return new ItemToonListMoreBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
