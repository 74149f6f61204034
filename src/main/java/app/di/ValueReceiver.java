/*
 * Declares one receive method that takes a single Object.
 */
package app.di;

/** Ads-SDK internal, reached by no screen: takes a value. */
public interface ValueReceiver {
    void receive(Object o);
}
