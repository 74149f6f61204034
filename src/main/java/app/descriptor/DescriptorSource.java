/*
 * Supplies a map from string keys to coded descriptor values.
 */
package app.descriptor;

import java.util.Map;

public interface DescriptorSource {
    Map<String, Coded> getDescriptors();
}
