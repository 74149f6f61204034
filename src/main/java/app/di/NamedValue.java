/*
 * A mutable holder that pairs an Object value with a String name.
 */
package app.di;

/** Ads-SDK internal, reached by no screen: a value and its name. */
public final class NamedValue {
    public Object value;
    public String name;
}
