/*
 * Two-way mapping between Priority constants and integer codes. It is built once in the static
 * initializer from priorityToValue and mirrored into valueToPriority. Both lookups throw when no
 * entry exists, so every Priority in use must be registered there.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

public final class PriorityMapping {
    /**
     * Example: VERY_LOW returns 1. A Priority that was never put in the map throws
     * IllegalStateException instead of unboxing null.
     */
    public static int toValue(Priority priority) {
        Integer value = priorityToValue.get(priority);
        if (value == null) throw new IllegalStateException("PriorityMapping is missing known Priority value "+priority);
        return value;
    }
    /**
     * Example: 2 returns HIGHEST, while 3 or -1 finds no entry and throws
     * IllegalArgumentException.
     */
    public static Priority toPriority(int value) {
        Priority priority = valueToPriority.get(value);
        if (priority == null) throw new IllegalArgumentException("Unknown Priority for value "+value);
        return priority;
    }
    public static HashMap<Priority, Integer> priorityToValue = new HashMap<>();
    public static SparseArray<Priority> valueToPriority = new SparseArray<>();
    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);
        for (Priority priority : priorityToValue.keySet()) {
            // SparseArray.append is cheap only when keys arrive in ascending order. HashMap
            // iteration order is unspecified, so out-of-order keys fall back to a regular sorted
            // insert, with the same result.
            valueToPriority.append(priorityToValue.get(priority), priority);
        }
    }
}
