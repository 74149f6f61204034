package ue;

import dagger.internal.Factory;

/** Analytics-SDK internal, reached by no screen: makes one contribution to the hub. */
public final class e_2 implements Factory<se.c_2.a_2> {
    public static final e_2 a = new e_2();

    @Override
    public se.c_2.a_2 get() {
        return new se.c_2.a_2();
    }
}
