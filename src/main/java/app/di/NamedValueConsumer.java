/*
 * Declares one callback that takes a zl1 value together with a String name.
 */
package app.di;

/** Ads-SDK internal, reached by no screen: takes a value and its name. */
public interface NamedValueConsumer {
    void accept(zl1 value, String name);
}
