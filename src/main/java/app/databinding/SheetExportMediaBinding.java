/*
 * Plain holder for the export-media sheet's views, filled once by the constructor; it neither
 * inflates nor looks up any view.
 */
package app.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of sheet_export_media, bound by SaveMediaSheet. */
public final class SheetExportMediaBinding {
    public final ConstraintLayout root;
    /**
     * btnDismiss and btnDismissError are two distinct buttons, so a handler has to be set on each
     * one.
     */
    public final Button btnDismiss;
    public final Button btnDismissError;
    public final Button btnGrant;
    public final Button btnShare;
    /**
     * Four separate groups for the error, grant, loading and success content; the binding sets
     * none of their visibility.
     */
    public final LinearLayoutCompat errorGroup;
    public final LinearLayoutCompat grantGroup;
    public final LinearLayoutCompat loadingGroup;
    public final LinearLayoutCompat successGroup;
    public final TextView successText;
    public final TextView title;

    /**
     * Arguments come in the same order as the fields and are stored unchanged; none is checked for
     * null.
     */
    public SheetExportMediaBinding(ConstraintLayout root, Button btnDismiss, Button btnDismissError, Button btnGrant,
            Button btnShare, LinearLayoutCompat errorGroup, LinearLayoutCompat grantGroup, LinearLayoutCompat loadingGroup,
            LinearLayoutCompat successGroup, TextView successText, TextView title) {
        this.root = root;
        this.btnDismiss = btnDismiss;
        this.btnDismissError = btnDismissError;
        this.btnGrant = btnGrant;
        this.btnShare = btnShare;
        this.errorGroup = errorGroup;
        this.grantGroup = grantGroup;
        this.loadingGroup = loadingGroup;
        this.successGroup = successGroup;
        this.successText = successText;
        this.title = title;
    }
}
