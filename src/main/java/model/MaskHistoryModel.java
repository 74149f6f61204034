/*
 * Holds the mask erase history: strokes live in linked lists, and historyState publishes their
 * count and visible tip to observers such as the mask drawable. threadChecker guards each change
 * and marks the model modified.
 */
package model;

import android.app.Application;
import android.graphics.Path;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import effect.graph.EffectViewModel;

import java.util.LinkedList;

import models.ModifiedItem;

/**
 * Erase-mask stroke history. historyState holds the stroke count and the index of the visible tip;
 * strokes after the tip are undone ones that a redo brings back. currentStrokes is masterStrokes,
 * or branchStrokes while the erase state edits a copy of master.
 */
public final class MaskHistoryModel extends EffectViewModel {
    public final LinkedList<MaskStroke> masterStrokes = new LinkedList<>();
    public final LinkedList<MaskStroke> branchStrokes = new LinkedList<>();
    /**
     * Swapped between the two lists rather than copied, so readers use whichever list is current
     * when they draw.
     */
    public LinkedList<MaskStroke> currentStrokes = masterStrokes;
    /**
     * Starts with no strokes and tip -1, so nothing is drawn. With 3 strokes and tip 1, strokes 0
     * and 1 show and stroke 2 waits for a redo.
     */
    public final MutableLiveData<MaskHistoryEntry> historyState = new MutableLiveData<>(new MaskHistoryEntry(0, -1));
    public MaskHistoryEntry savedHistory;
    public final ThreadChecker threadChecker = new ThreadChecker();
    public final ModifiedItem modified = new ModifiedItem();

    public MaskHistoryModel(Application application, SavedStateHandle state) {
        super(application, state);
    }

    /**
     * One erase stroke in drawable coordinates: eraseBackground strokes paint background,
     * the others bring the person back. strokeScale undoes the zoom it was drawn at.
     */
    public static final class MaskStroke {
        public final Path path;
        public final boolean eraseBackground;
        /**
         * Multiplies the base stroke width at draw time; 1 leaves it unchanged.
         */
        public float strokeScale = 1f;

        public MaskStroke(Path path, boolean eraseBackground) {
            this.path = path;
            this.eraseBackground = eraseBackground;
        }
    }

    public static final class MaskHistoryEntry {
        public final int items;
        public final int index;

        public MaskHistoryEntry(int items, int index) {
            this.items = items;
            this.index = index;
        }
    }

    /**
     * The history is changed on the main thread only; each change counts as an edit.
     */
    public final class ThreadChecker {
        /**
         * Non-static so check can mark this model's modified item; it throws before marking, so a
         * change off the main thread is not recorded as an edit.
         */
        public final void check() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("mask history changed off the main thread");
            }
            modified.save();
        }
    }
}
