package app.core;

public final class VoidRegistry {

    public static ze.c_2<hf.b_2, Void> voidRegistry;
    static {
        // Built once when the class loads, but the field stays reassignable.
        voidRegistry = new ze.c_2<hf.b_2, Void>(u0.b_2.b);
    }
}
