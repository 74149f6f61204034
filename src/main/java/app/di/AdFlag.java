/*
 * A flag that carries its default as an Object; B9 defaults to Boolean.FALSE.
 */
package app.di;

/** Ads-SDK internal, reached by no screen: a flag with its default value. */
public final class AdFlag {
    public static final AdFlag B9 = new AdFlag(Boolean.FALSE);
    public final Object defaultValue;

    public AdFlag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
