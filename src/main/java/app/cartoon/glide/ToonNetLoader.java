package app.cartoon.glide;

import android.content.Context;

public final class ToonNetLoader implements b5.n_2 {
    public Context context;
    public String serverUrl;

    public ToonNetLoader(Context context, String serverUrl) {
        this.context = context;
        this.serverUrl = serverUrl;
    }

    /**
     * Uses the model itself for the first a_2 argument; a() accepts every model, so a model that
     * is not a ToonNetModel throws at the cast here.
     */
    @Override
    public final b5.n_2.a_2 b(Object model, int width, int height, v4.i_2 options) {
        ToonNetModel toonModel = (ToonNetModel) model;
        return new b5.n_2.a_2<>(new p5.d_2(toonModel), new ToonNetFetcher(this.context, toonModel, this.serverUrl));
    }

    @Override
    public final boolean a(Object model) {
        return true;
    }
}
