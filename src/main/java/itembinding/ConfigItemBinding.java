/*
 * Holds the ready-made views of one thumbnail row under root: two images, flag and icon, and a
 * title, stored as given with no lookup.
 */
package itembinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/** Views of item_preview_thumbnail, one row of the thumbnail strip. */
public final class ConfigItemBinding {
    public final LinearLayoutCompat root;
    public final ImageView flag;
    public final ImageView icon;
    public final TextView title;

    public ConfigItemBinding(LinearLayoutCompat root, ImageView flag, ImageView icon, TextView title) {
        this.root = root;
        this.flag = flag;
        this.icon = icon;
        this.title = title;
    }
}
