/*
 * Holds the icon and name views of one theme app row, as passed in by the caller.
 */
package databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of item_theme_app, one row of the theme apps list. */
public final class ItemThemeAppBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView appIcon;
    public final TextView appName;

    /**
     * Stores the three views as given. Nothing is looked up or checked.
     */
    public ItemThemeAppBinding(ConstraintLayout root, AppCompatImageView appIcon, TextView appName) {
        this.root = root;
        this.appIcon = appIcon;
        this.appName = appName;
    }
}
