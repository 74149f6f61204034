/*
 * Pairs the sheet's root layout with its toolbar; both are passed in ready-made and stored as
 * given.
 */
package g6;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of layout sheet_pick_gallery: the pick-photo sheet's toolbar above its picker. */
public final class SheetPickGalleryBinding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;

    public SheetPickGalleryBinding(ConstraintLayout root, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }
}
