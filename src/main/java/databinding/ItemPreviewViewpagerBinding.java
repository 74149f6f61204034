/*
 * Holds one pager page's layout and its zoomable photo view, under two field names.
 */
package databinding;

import android.widget.LinearLayout;

import com.github.chrisbanes.ljphotoview.PhotoView;

/**
 * Views of item_preview_viewpager, one pager page. photoView is the name EditClickListener uses
 * for itemImg.
 */
public final class ItemPreviewViewpagerBinding {
    public final LinearLayout root;
    public final PhotoView itemImg, photoView;

    public ItemPreviewViewpagerBinding(LinearLayout root, PhotoView itemImg) {
        this.root = root;
        // Both fields are set to the same view.
        this.itemImg = this.photoView = itemImg;
    }
}
