/*
 * Presents a SortedArrayMap as a set of its entries, and every operation reads or writes the
 * backing map directly, so a change in one view shows in the other. An entry matches when the
 * value stored under its key equals the entry's value, with nulls compared by identity.
 */
package app.measurement;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * 映射对象集合
 */
public final class MapEntrySet extends AbstractSet {
    /**
     * 映射对象
     */
    public final SortedArrayMap map;

    public MapEntrySet(SortedArrayMap map) {
        super();
        this.map = map;
    }

    @Override
    public final boolean add(Object object) {
        Map.Entry entry = (Map.Entry) object;
        // An entry whose key already maps to an equal value is a duplicate, and add returns false.
        // Otherwise the key, which must be Comparable, is stored or overwritten.
        if (!this.contains(entry)) {
            this.map.putEntry((Comparable) entry.getKey(), entry.getValue());
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object object) {
        Map.Entry entry = (Map.Entry) object;
        Object current = this.map.get(entry.getKey());
        Object value = entry.getValue();
        return current == value || (current != null && current.equals(value));
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this.map);
    }

    @Override
    public final boolean remove(Object object) {
        Map.Entry entry = (Map.Entry) object;
        // Removes the key only when its current value equals the entry's value, so a stale entry
        // leaves the map unchanged.
        if (this.contains(entry)) {
            this.map.remove(entry.getKey());
            return true;
        }
        return false;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
