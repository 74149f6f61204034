/*
 * TreeMap of comparable keys kept in natural key order.
 */
package app.measurement;

import java.util.TreeMap;

/**
 * A map kept in key order.
 */
public final class SortedArrayMap extends TreeMap<Comparable, Object> {
    public Object putEntry(Comparable key, Object value) {
        // Returns the value the key had before, or null; keys must be mutually comparable, and a
        // null key throws.
        return put(key, value);
    }
}
