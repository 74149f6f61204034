/*
 * Implementers return their parameter values keyed by name.
 */
package params;

import java.util.Map;

/** Something that carries named parameter values. */
public interface ParamSource {
    Map<String, Object> getValues();
}
