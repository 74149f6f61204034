/*
 * Carries the views of a theme app detail screen as final fields. The caller finds each view and
 * passes it to the constructor, which only stores it.
 */
package databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.appbar.MaterialToolbar;

/** Views of fragment_pr_theme_app_detail, bound by PrThemeAppDetailFragment. */
public final class DetailBinding {
    public final LinearLayoutCompat root;
    public final AppCompatImageView appIcon;
    public final TextView appName;
    public final TextView appSubTitle;
    public final Button btnGet;
    public final AppCompatImageView imgImpression;
    public final MaterialToolbar toolbar;

    /**
     * Arguments are stored as given, with no null check, so a view missing from the layout shows
     * up as a null field.
     */
    public DetailBinding(LinearLayoutCompat root, AppCompatImageView appIcon, TextView appName, TextView appSubTitle,
            Button btnGet, AppCompatImageView imgImpression, MaterialToolbar toolbar) {
        this.root = root;
        this.appIcon = appIcon;
        this.appName = appName;
        this.appSubTitle = appSubTitle;
        this.btnGet = btnGet;
        this.imgImpression = imgImpression;
        this.toolbar = toolbar;
    }
}
