/*
 * Script value that wraps a boolean.
 */
package app.measurement;

public final class BooleanValue implements Value {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public boolean getBoolean() {
        return value;
    }

    @Override
    public String getString() {
        return Boolean.toString(value);
    }

    @Override
    public Double getNumber() {
        // true converts to 1.0 and false to 0.0.
        return value ? 1.0 : 0.0;
    }
}
