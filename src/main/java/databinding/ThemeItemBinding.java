/*
 * Holds one theme list cell: the frame root, a card, its image and its title, all passed in by the
 * caller.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of item_theme_list, bound by PrThemeListFragment's adapter.
 */
public final class ThemeItemBinding {
    public final FrameLayout root;
    public final MaterialCardView itemCard;
    public final AppCompatImageView itemImg;
    public final TextView itemTitle;

    /**
     * Views are stored in argument order, with no lookup or check.
     */
    public ThemeItemBinding(FrameLayout root, MaterialCardView itemCard, AppCompatImageView itemImg, TextView itemTitle) {
        this.root = root;
        this.itemCard = itemCard;
        this.itemImg = itemImg;
        this.itemTitle = itemTitle;
    }
}
