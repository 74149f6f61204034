/*
 * Declares one accept method that takes a single Object.
 */
package app.di;

/** Ads-SDK internal, reached by no screen: takes a value. */
public interface ValueSink {
    void accept(Object o);
}
