package app.cartoon.glide;

import android.content.Context;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.nio.ByteBuffer;

public final class ToonNetModule implements ModelLoaderFactory<ToonNetModel, ByteBuffer> {
    public Object context;
    public Object serverUrl;

    public ToonNetModule(Object context, Object serverUrl) {
        this.context = context;
        this.serverUrl = serverUrl;
    }

    /**
     * Tearing down has no effect on this module.
     */
    @Override
    public final void teardown() {
    }

    /**
     * The fields must hold a Context and a String here, or the casts throw.
     */
    @Override
    public final ModelLoader<ToonNetModel, ByteBuffer> build(MultiModelLoaderFactory factory) {
        return new ToonNetLoader((Context) context, (String) serverUrl);
    }
}
