/*
 * A HashMap copied from the given values, whose put throws when readOnly is set.
 */
package params;

import java.util.HashMap;
import java.util.Map;

/** Named parameter values; a read-only map refuses new entries. */
public final class ParamMap extends HashMap<String, Object> {
    public final boolean readOnly;

    public ParamMap(Map<String, Object> values, boolean readOnly) {
        // readOnly is still false while super copies the values, so the initial entries always go
        // in.
        super(values);
        this.readOnly = readOnly;
    }

    @Override
    public Object put(String key, Object value) {
        if (readOnly) {
            throw new UnsupportedOperationException("read-only parameters");
        }
        return super.put(key, value);
    }
}
