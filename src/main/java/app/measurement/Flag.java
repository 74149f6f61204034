/*
 * A named flag that always returns its default value.
 */
package app.measurement;

/**
 * A named server-side flag. No flag service is reachable here, so every flag reads its default.
 */
public final class Flag {
    public final String name;
    public final Object defaultValue;

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object get() {
        // Ignores name and always returns the default given at construction.
        return defaultValue;
    }
}
