package app.core;

import android.content.Context;

import app.callbacks.j1_2;

public final class Registries {

    public static ze.c_2<u5.a_2, Context> contextRegistry;
    public static ze.c_2<u5.d_2, j1_2> requestRegistry;
    static {
        // Each registry wraps the first shared instance of its mapper class.
        contextRegistry = new ze.c_2<u5.a_2, Context>(InstallerLookup.instance);
        requestRegistry = new ze.c_2<u5.d_2, j1_2>(AdRequestMapper.instance);
    }
}
