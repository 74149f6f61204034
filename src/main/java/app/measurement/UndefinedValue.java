/*
 * Script value that stands for undefined.
 */
package app.measurement;

public final class UndefinedValue implements Value {
    @Override
    public boolean getBoolean() {
        return false;
    }

    @Override
    public String getString() {
        return "undefined";
    }

    @Override
    public Double getNumber() {
        // Converts to NaN, which ScriptUtils.normalize turns into 0.
        return Double.NaN;
    }
}
