/*
 * Finds the two image views of one toon list row under a given root, through bind. Two fields
 * point to the same origin view.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.valtelin.client.cartoon.profile.p3d.R;
import com.valtelin.client.component.view.HalfImageView;

/**
 * Views of item_toon_list: the styled image and the original face drawn over it.
 * halfImageView is the name HalfImageVisibilityObserver uses for itemOriginImg.
 */
public final class ItemToonListBinding {
    public final View root;
    public final AppCompatImageView itemImg;
    public final HalfImageView itemOriginImg, halfImageView;

    private ItemToonListBinding(View root) {
        this.root = root;
        this.itemImg = root.findViewById(R.id.item_img);
        // One lookup fills both names, and both fields are final, so they never differ.
        this.itemOriginImg = this.halfImageView = root.findViewById(R.id.item_origin_img);
    }

    public static ItemToonListBinding bind(View root) {
        return new ItemToonListBinding(root);
    }
}
