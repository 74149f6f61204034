/*
 * Holds the export sheet's button and its three shape images (origin, round and square), so the
 * sheet code can reach them without finding them by id.
 */
package databinding;

import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of fragment_pr_export_sheet, bound by ExportSheetFragment. */
public final class FragmentPrExportSheetBinding {
    public final ConstraintLayout root;
    public final Button btnExport;
    public final AppCompatImageView imgOrigin;
    public final AppCompatImageView imgRound;
    public final AppCompatImageView imgSquare;

    /**
     * Only stores the arguments. The three images are passed in origin, round, square order.
     */
    public FragmentPrExportSheetBinding(ConstraintLayout root, Button btnExport, AppCompatImageView imgOrigin,
            AppCompatImageView imgRound, AppCompatImageView imgSquare) {
        this.root = root;
        this.btnExport = btnExport;
        this.imgOrigin = imgOrigin;
        this.imgRound = imgRound;
        this.imgSquare = imgSquare;
    }
}
