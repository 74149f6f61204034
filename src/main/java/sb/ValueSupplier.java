package sb;

import com.google.common.base.Supplier;

/** Ads-SDK internal, reached by no screen: a supplier whose value is read with a(). */
public interface h2_2 extends Supplier {
    Object a();
}
