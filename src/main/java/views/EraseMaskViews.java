/*
 * Holds the erase controls' views, filled once by the constructor. The history buttons arrive as
 * next, prev and reset and are stored under their role names. The two toggle groups carry the
 * erase mode and the selection, which listeners attached elsewhere act on.
 */
package views;

import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Views of the erase-mask controls (pr_mask_controls): the erase mode toggle and the history
 * buttons (next redoes, previous undoes, reset clears).
 */
public final class EraseMaskViews {
    public final LinearLayoutCompat root;
    public final Button redoButton;
    public final Button undoButton;
    public final Button clearButton;
    public final MaterialButtonToggleGroup eraseModeGroup;
    public final MaterialButtonToggleGroup selectionGroup;

    public EraseMaskViews(LinearLayoutCompat root, Button next, Button prev, Button reset, Button eraseBg, Button eraseFg,
                          LinearLayoutCompat controls, MaterialButtonToggleGroup eraseModeGroup, MaterialButtonToggleGroup selectionGroup) {
        this.root = root;
        this.redoButton = next;
        this.undoButton = prev;
        this.clearButton = reset;
        this.eraseModeGroup = eraseModeGroup;
        this.selectionGroup = selectionGroup;
    }
}
