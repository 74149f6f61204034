/*
 * Pairs an effect's parameter list with a MatrixSource and reads current values back through its
 * EffectRepository, so the same Effect yields a fresh ColorMatrix whenever the editor state
 * changes.
 */
package app.effect;

import android.graphics.ColorMatrix;

import app.editor.EffectRepository;

/**
 * A filter or adjustment: its parameters and the color matrix it applies for the current value of
 * its first parameter. Current values are read from the repository's editor state.
 */
public final class Effect {
    public interface MatrixSource {
        ColorMatrix create(float value);
    }

    public final EffectRepository repository;
    public final IndicatorState[] params;
    public final MatrixSource matrixSource;

    public Effect(EffectRepository repository, IndicatorState[] params, MatrixSource matrixSource) {
        this.repository = repository;
        this.params = params;
        this.matrixSource = matrixSource;
    }

    public IndicatorState[] getParams() {
        return params;
    }

    /** True while every parameter is at its default. */
    public boolean isDefault() {
        for (IndicatorState param : params) {
            // Exact float comparison works because an unset value is returned as the parameter's
            // own defaultValue.
            if (repository.getValue(param) != param.defaultValue) {
                return false;
            }
        }
        return true;
    }

    public ColorMatrix getColorMatrix() {
        // Only the first parameter feeds the matrix. EffectRepository builds every effect with
        // exactly one parameter, so an empty params array would throw here.
        return matrixSource.create(repository.getValue(params[0]));
    }
}
