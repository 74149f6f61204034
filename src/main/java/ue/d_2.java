package ue;

import dagger.internal.Factory;

/** Analytics-SDK internal, reached by no screen: makes one contribution to the hub. */
public final class d_2 implements Factory<Object> {
    public static final d_2 a = new d_2();

    @Override
    public Object get() {
        return new Object();
    }
}
