/*
 * A mutable holder for two public Object fields, first and second.
 */
package app.di;

/** Ads-SDK internal, reached by no screen: holds two values. */
public final class ValuePair {
    public Object first;
    public Object second;
}
