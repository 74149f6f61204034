/*
 * Extends Guava's Supplier with a second, separately named value accessor.
 */
package sb;

import com.google.common.base.Supplier;

/** Ads-SDK internal, reached by no screen: a supplier whose value is read with value(). */
public interface ValueSupplier extends Supplier {
    Object value();
}
