/*
 * Keeps one shared map from key to Effect, filled once in the private constructor. It holds four
 * adjustments over -100..100 with default 0, and twenty color filters with strength 0..1, step 0.1
 * and default 1. Each Effect has a single IndicatorState named by its key, plus a lambda that
 * turns that value into a ColorMatrix. Values are read back by key from the values
 * SavedStateHandle, which a caller must assign; while it is null, every effect reports its
 * default.
 */
package app.editor;

import android.content.Context;
import android.graphics.ColorMatrix;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

import app.effect.Effect;
import app.effect.IndicatorState;

/**
 * The filters and adjustments by key. Each has one parameter stored under its own key. values is
 * the editor state the current parameter values are read from; an unset parameter is at its default.
 */
public final class EffectRepository {
    private static EffectRepository instance;

    /**
     * Filter key, then saturation, red/green/blue scale and red/green/blue offset.
     */
    private static final Object[][] FILTERS = {
            {"SWEET", new float[]{1.1f, 1.08f, 0.96f, 1.04f, 8, 0, 8}},
            {"WARM", new float[]{1.05f, 1.1f, 1f, 0.88f, 6, 2, -6}},
            {"ROMANCE", new float[]{1f, 1.1f, 0.95f, 1f, 12, 0, 6}},
            {"FAIRYTALE", new float[]{1.2f, 1f, 1.05f, 1.1f, 0, 6, 12}},
            {"ANTIQUE", new float[]{0.5f, 1.05f, 0.95f, 0.8f, 20, 10, 0}},
            {"NOSTALGIA", new float[]{0.7f, 1f, 0.95f, 0.85f, 15, 10, 0}},
            {"LATTE", new float[]{0.8f, 1.05f, 1f, 0.9f, 18, 12, 4}},
            {"BEAUTY", new float[]{1.05f, 1.05f, 1.02f, 1.02f, 12, 10, 10}},
            {"COOL", new float[]{1f, 0.9f, 1f, 1.12f, -6, 0, 10}},
            {"CALM", new float[]{0.85f, 0.95f, 1f, 1.05f, 5, 8, 10}},
            {"BLACK_CAT", new float[]{0f, 0.9f, 0.9f, 0.9f, -10, -10, -10}},
            {"WHITE_CAT", new float[]{0f, 1.05f, 1.05f, 1.05f, 20, 20, 20}},
            {"SKIN_HEALTHY", new float[]{1.1f, 1.08f, 1f, 0.92f, 6, 2, -4}},
            {"SKIN_WHITEN", new float[]{0.95f, 1.05f, 1.05f, 1.05f, 16, 16, 16}},
            {"EVERGREEN", new float[]{1.1f, 0.92f, 1.1f, 0.95f, 0, 8, 0}},
            {"EMERALD", new float[]{1.15f, 0.85f, 1.08f, 1.05f, 0, 6, 4}},
            {"SAKURA", new float[]{1.05f, 1.1f, 0.95f, 1.05f, 14, 0, 10}},
            {"TENDER", new float[]{0.9f, 1.04f, 1f, 1f, 10, 8, 8}},
            {"SUNRISE", new float[]{1.1f, 1.12f, 1f, 0.9f, 12, 4, -4}},
            {"SUNSET", new float[]{1.15f, 1.15f, 0.92f, 0.85f, 10, -2, -8}},
    };

    public SavedStateHandle values;
    private final HashMap<String, Effect> effects = new HashMap<>();

    /**
     * Synchronized so that concurrent first calls still create only one shared repository.
     */
    public static synchronized EffectRepository getInstance(Context context) {
        if (instance == null) {
            instance = new EffectRepository();
        }
        return instance;
    }

    private EffectRepository() {
        // Adjustments run from -100 to 100 around 0.
        adjust("BRIGHTNESS", v -> scaleAndOffset(1, 1, 1, v, v, v));
        adjust("CONTRAST", v -> {
            // c maps -100..100 to 0..2. For v=50, c=1.5 and the offset is 128*(1-1.5)=-64, so 128
            // maps to 1.5*128-64=128 and mid-grey stays fixed.
            float c = (v + 100) / 100f;
            return scaleAndOffset(c, c, c, 128 * (1 - c), 128 * (1 - c), 128 * (1 - c));
        });
        adjust("SATURATION", v -> {
            ColorMatrix matrix = new ColorMatrix();
            // Uses the same 0..2 mapping: -100 gives greyscale, and 0 leaves colors unchanged.
            matrix.setSaturation((v + 100) / 100f);
            return matrix;
        });
        // Sharpness is not a color operation, so its matrix stays the identity.
        adjust("SHARPNESS", v -> new ColorMatrix());
        // Filters have a strength from 0 (none) to 1 (full).
        for (Object[] filter : FILTERS) {
            float[] f = (float[]) filter[1];
            add((String) filter[0], 0, 1, 0.1f, 1, t -> {
                ColorMatrix full = new ColorMatrix();
                full.setSaturation(f[0]);
                // postConcat applies the channel scale and offset after the saturation step.
                full.postConcat(scaleAndOffset(f[1], f[2], f[3], f[4], f[5], f[6]));
                float[] a = full.getArray();
                float[] identity = new ColorMatrix().getArray();
                // Blends each entry linearly from the identity toward the full filter. At t=0.5, a
                // red scale of 1.1 becomes 1+(1.1-1)*0.5=1.05 and an offset of 8 becomes 4; at t=0
                // the result is the identity.
                for (int i = 0; i < a.length; i++) {
                    a[i] = identity[i] + (a[i] - identity[i]) * t;
                }
                return new ColorMatrix(a);
            });
        }
    }

    private void adjust(String key, Effect.MatrixSource source) {
        add(key, -100, 100, 1, 0, source);
    }

    private void add(String key, float min, float max, float step, float defaultValue, Effect.MatrixSource source) {
        // Every effect gets exactly one parameter, which getColorMatrix and getDefaultValue rely
        // on as params[0].
        effects.put(key, new Effect(this, new IndicatorState[]{new IndicatorState(key, min, max, step, defaultValue)}, source));
    }

    private static ColorMatrix scaleAndOffset(float r, float g, float b, float ro, float go, float bo) {
        // Rows for R, G, B and A, each with four multipliers plus an offset; alpha passes through
        // unchanged.
        return new ColorMatrix(new float[]{r, 0, 0, 0, ro, 0, g, 0, 0, go, 0, 0, b, 0, bo, 0, 0, 0, 1, 0});
    }

    public Effect getEffect(String key) {
        return effects.get(key);
    }

    /** The parameter's current value in the editor state, or its default. */
    public float getValue(IndicatorState param) {
        Object value = values == null ? null : values.get(param.key);
        // Only a stored Float counts. A missing entry or another type, such as an Integer 50,
        // reads as the default.
        return value instanceof Float ? (Float) value : param.defaultValue;
    }

    /** The default of the parameter stored under key; 0 for an unknown key. */
    public float getDefaultValue(String key) {
        Effect effect = effects.get(key);
        return effect == null ? 0f : effect.params[0].defaultValue;
    }
}
