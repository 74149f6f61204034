/*
 * Keeps the background choice in a SavedStateHandle so it survives a saved-state restore. select
 * stamps modified, writes the picked data, resets the placement rect and sets the mode, then
 * raises reloadEvent for whoever rebuilds the nodes. getOriginMode exposes the mode as LiveData,
 * falling back to "ID_ORIGIN".
 */
package models;

import android.app.Application;
import android.graphics.RectF;
import android.os.Parcelable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import effect.graph.EffectViewModel;

/**
 * The editor's background: the origin mode ("ID_ORIGIN" keeps the photo's own background, other
 * ids use the selected data: a Uri or a SolidBackground) and where a picked picture sits, as a rect
 * relative to the photo. reloadEvent asks the editor to rebuild the background nodes.
 */
public final class BackgroundEffectModel extends EffectViewModel {
    /**
     * The full rect from 0 to 1 on both axes, so a new picture covers the whole photo.
     */
    public static final RectF DEFAULT_RELATIVE_RECT = new RectF(0, 0, 1, 1);
    /** No background data picked. */
    public static final Parcelable DEFAULT_BG_DATA = null;

    public final SavedStateHandle state;
    public final MutableLiveData<Boolean> reloadEvent = new MutableLiveData<>(Boolean.FALSE);
    public final ModifiedItem modified = new ModifiedItem();

    public BackgroundEffectModel(Application application, SavedStateHandle state) {
        super(application, state);
        this.state = state;
    }

    public final LiveData<String> getOriginMode() {
        return state.getLiveData("BackgroundEffectModel.KEY_ORIGIN_MODE", "ID_ORIGIN");
    }

    /** Selects a background (id and data) and asks for the rebuild. */
    public final void select(String id, Parcelable data) {
        // Stamped before any state write, so modified dates this selection.
        modified.save();
        state.set("BackgroundEffectModel.KEY_SELECTED_BG_DATA", data);
        // Every new pick starts at the full-photo placement, dropping any earlier move of the
        // picture.
        state.set("BackgroundEffectModel.KEY_RELATIVE_RECT", DEFAULT_RELATIVE_RECT);
        // Written after the data and the rect, so an observer of getOriginMode that reads them
        // finds the new values.
        state.set("BackgroundEffectModel.KEY_ORIGIN_MODE", id);
        // LiveData.setValue must run on the main thread, so select must be called there.
        reloadEvent.setValue(Boolean.TRUE);
    }
}
