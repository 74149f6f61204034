/*
 * parseObject and parseValue recurse into each other, one call per nested object or array, so deep
 * nesting uses matching stack depth. Every number comes back as a Double, so 3 reads as 3.0.
 */
package json;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads report JSON into plain values: objects become maps in key order, arrays lists.
 */
public final class ReportJsonParser {
    public interface ObjectParser {
        Object parse(JsonReader reader);
    }

    /**
     * Reads the next JSON object. A malformed stream throws IllegalStateException.
     */
    public static Map<String, Object> parseObject(JsonReader reader) {
        try {
            Map<String, Object> object = new LinkedHashMap<>();
            reader.beginObject();
            while (reader.hasNext()) {
                // A repeated key replaces the earlier value but keeps the first key's place in
                // iteration order.
                object.put(reader.nextName(), parseValue(reader));
            }
            reader.endObject();
            return object;
        } catch (IOException e) {
            // Nested objects wrap the same way, so an IOException anywhere surfaces as one
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    private static Object parseValue(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                return parseObject(reader);
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(parseValue(reader));
                }
                reader.endArray();
                return list;
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                return reader.nextDouble();
            case NULL:
                reader.nextNull();
                return null;
            default:
                // Reached for STRING tokens; any other token left here makes nextString throw.
                return reader.nextString();
        }
    }
}
