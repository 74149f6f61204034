/*
 * Declares one no-argument method that returns an Object.
 */
package app.di;

/** Ads-SDK internal, reached by no screen: makes a new value on each call. */
public interface FreshValueFactory {
    Object create();
}
