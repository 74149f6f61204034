/*
 * Iterates a SortedArrayMap's entries in key order by delegating to its entry set iterator.
 */
package app.measurement;

import java.util.Iterator;
import java.util.Map;

/** Walks a SortedArrayMap's entries in key order. */
public final class EntryIterator implements Iterator<Map.Entry<Comparable, Object>> {
    public final Iterator<Map.Entry<Comparable, Object>> entries;

    public EntryIterator(SortedArrayMap map) {
        // The iterator reads the live map, so changing the map other than through remove makes the
        // next call throw ConcurrentModificationException.
        this.entries = map.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<Comparable, Object> next() {
        return entries.next();
    }

    @Override
    public void remove() {
        // Removes the current entry from the underlying map.
        entries.remove();
    }
}
