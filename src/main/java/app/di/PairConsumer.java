/*
 * Declares one callback that accepts two Object values in order.
 */
package app.di;

/** Ads-SDK internal, reached by no screen: takes two values. */
public interface PairConsumer {
    void accept(Object first, Object second);
}
