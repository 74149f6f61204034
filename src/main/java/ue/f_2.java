package ue;

import dagger.internal.Factory;

/** Analytics-SDK internal, reached by no screen: makes one contribution to the hub. */
public final class f_2 implements Factory<Object> {
    public static final f_2 a = new f_2();

    @Override
    public Object get() {
        return new Object();
    }
}
