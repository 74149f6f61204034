/*
 * Keeps only the root layout of the theme apps sheet. Its children are not held here.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Root of sheet_pr_theme_apps, the content of ThemeAppsSheet. */
public final class PreviewBinding {
    public final ConstraintLayout root;

    public PreviewBinding(ConstraintLayout root) {
        this.root = root;
    }
}
