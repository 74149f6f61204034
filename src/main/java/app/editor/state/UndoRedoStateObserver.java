/*
 * Updates EraseMaskState's undo, redo and clear buttons from each history entry. Undo and clear
 * need an index of at least 0, and redo needs items beyond the index.
 */
package app.editor.state;

import androidx.lifecycle.Observer;

import model.MaskHistoryModel;

public final class UndoRedoStateObserver implements Observer {
    public final EraseMaskState state;

    public UndoRedoStateObserver(EraseMaskState state) {
        this.state = state;
    }

    @Override
    public final void onChanged(Object object) {
        MaskHistoryModel.MaskHistoryEntry entry = (MaskHistoryModel.MaskHistoryEntry) object;
        // For example, items 4 at index 1 enables all three buttons, and items 4 at index 3
        // disables redo. Index -1 disables undo and clear.
        state.undoButton.setEnabled(entry.index >= 0);
        state.redoButton.setEnabled(entry.items > entry.index + 1);
        state.clearButton.setEnabled(entry.index >= 0);
    }
}
