package app.cartoon.glide;

import android.content.Context;

import app.di.c00;
import app.di.ei1;
import app.di.o81;

public final class ToonNetModule implements b5.o_2, a9.b_2, o81 {
    public Object context;
    public Object serverUrl;

    public ToonNetModule(Object context, Object serverUrl) {
        this.context = context;
        this.serverUrl = serverUrl;
    }

    // Stores the pair in the same two fields, the other way round
    public ToonNetModule(ei1 second, c00 first) {
        this.serverUrl = second;
        this.context = first;
    }

    /**
     * Accepting a value has no effect on this module.
     */
    @Override
    public final void a_6(Object value) {
    }

    /**
     * The fields must hold a Context and a String here, or the casts throw.
     */
    @Override
    public final b5.n_2 b(b5.r_2 factory) {
        return new ToonNetLoader((Context) context, (String) serverUrl);
    }
}
