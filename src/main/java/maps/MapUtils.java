/*
 * A shallow copy: keys and values are shared, and HashMap does not keep the source's order.
 */
package maps;

import java.util.HashMap;
import java.util.Map;

public final class MapUtils {
    /** A new map with the same entries, so later changes to either do not reach the other. */
    public static <K, V> Map<K, V> copyOf(Map<K, V> map) {
        return new HashMap<>(map);
    }
}
