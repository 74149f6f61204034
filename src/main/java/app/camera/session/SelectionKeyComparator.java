/*
 * Predicate that matches a SelectItem by comparing its key's name with a fixed string.
 */
package app.camera.session;

import java.util.function.Predicate;

import app.items.SelectItem;

/**
 * Accepts the SelectItem whose key name is key. Only kind 3 is used.
 */
public final class SelectionKeyComparator implements Predicate<Object> {
    public final String key;
    public final int kind;

    public SelectionKeyComparator(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        // Every tested object must be a SelectItem, or a ClassCastException is thrown; the match
        // is exact and case-sensitive.
        return ((SelectItem) item).key.name.equals(key);
    }
}
