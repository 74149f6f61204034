/*
 * Stores the shape choice in a SavedStateHandle. setShape stamps modified, writes the shape and
 * raises the invalidate flag. getShapeType reads the shape back as LiveData, with 0 as the
 * default. prepare must run on the main thread before a worker thread calls getShapeType.
 */
package models;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import effect.graph.EffectViewModel;

/**
 * The picture's shape under "ShapeEffectModel.KEY_SHAPE" (0 origin, 1 round, 2 square); a true
 * "ShapeEffectModel.KEY_INVALIDATE_FLAG" asks the editor to rebuild the shape nodes.
 */
public final class ShapeEffectModel extends EffectViewModel {
    public final SavedStateHandle state;
    public final ModifiedItem modified = new ModifiedItem();

    public ShapeEffectModel(Application application, SavedStateHandle state) {
        super(application, state);
        this.state = state;
    }

    public final LiveData<Integer> getShapeType() {
        return state.getLiveData("ShapeEffectModel.KEY_SHAPE", 0);
    }

    /** Creates the shape's LiveData here, on the main thread, before the worker reads it. */
    public final void prepare() {
        getShapeType();
    }

    public final void setShape(int shape) {
        modified.save();
        state.set("ShapeEffectModel.KEY_SHAPE", shape);
        // The flag is written after the shape, so whatever reacts to it reads the new shape.
        state.set("ShapeEffectModel.KEY_INVALIDATE_FLAG", Boolean.TRUE);
    }
}
