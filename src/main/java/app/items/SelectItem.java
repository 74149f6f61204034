/*
 * Describes a selector entry by its string key, title resource, icon and tag, and compares keys by
 * name.
 */
package app.items;

import android.widget.ImageView;

/**
 * One entry of a bottom selector: its key, title string and icon. tag is the name the entry goes
 * by elsewhere; the editor passes the key again.
 */
public final class SelectItem {
    public final Key key;
    public final Title title;
    public final Icon icon;
    public final String tag;

    public SelectItem(String key, int titleRes, Icon icon, String tag) {
        // Wraps the key so that entries can be compared by key; a null key makes equals and
        // hashCode throw.
        this.key = new Key(key);
        this.title = new Title(titleRes);
        this.icon = icon;
        this.tag = tag;
    }

    /**
     * Each icon decides how it fills the row's ImageView.
     */
    public interface Icon {
        void loadInto(ImageView imageView);
    }

    public static final class Key {
        public final String name;

        public Key(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            // Two keys are equal when their names match, so separate Key objects for the same
            // string find the same map entry.
            return o instanceof Key && name.equals(((Key) o).name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }

    public static final class Title {
        public final int resId;

        public Title(int resId) {
            this.resId = resId;
        }
    }
}
