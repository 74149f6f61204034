/*
 * Holds one effect parameter's fixed range, step and default, plus a nullable value that can
 * change after construction.
 */
package app.effect;

/**
 * One adjustable parameter of an effect: its key in the editor state, range, step and default.
 * value is what a reset restores; null means the default.
 */
public final class IndicatorState {
    public final String key;
    public final float min;
    public final float max;
    public final float step;
    public final float defaultValue;
    public Float value;

    public IndicatorState(String key, float min, float max, float step, float defaultValue) {
        this.key = key;
        this.min = min;
        this.max = max;
        this.step = step;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        // Gives a readable summary; for example key "x" with 0, 1, 0.1 and 0.5 prints "x[0.0..1.0
        // step 0.1 default 0.5]".
        return key + "[" + min + ".." + max + " step " + step + " default " + defaultValue + "]";
    }
}
