/*
 * Declares a single method, V, with no arguments and no result.
 */
package app.di;

/** Ads-SDK internal, reached by no screen: something that can be told to act. */
public interface sn0 {
    void V();
}
