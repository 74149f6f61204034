package ue;

import dagger.internal.Factory;

/** Analytics-SDK internal, reached by no screen: makes one contribution to the hub. */
public final class c_2 implements Factory<se.d_2> {
    public static final c_2 a = new c_2();

    @Override
    public se.d_2 get() {
        return new se.d_2();
    }
}
