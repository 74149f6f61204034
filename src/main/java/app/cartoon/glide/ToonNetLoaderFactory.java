/*
 * Glide factory that builds a ToonNetLoader for ToonNetModel-to-ByteBuffer loads, from a stored
 * Context and server URL.
 */
package app.cartoon.glide;

import android.content.Context;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.nio.ByteBuffer;

public final class ToonNetLoaderFactory implements ModelLoaderFactory<ToonNetModel, ByteBuffer> {
    public Context context;
    /**
     * Read on every build, so a change here affects only loaders built afterwards.
     */
    public String serverUrl;

    public ToonNetLoaderFactory(Context context, String serverUrl) {
        this.context = context;
        this.serverUrl = serverUrl;
    }

    /**
     * Tearing down has no effect on this factory.
     */
    @Override
    public final void teardown() {
    }

    @Override
    public final ModelLoader<ToonNetModel, ByteBuffer> build(MultiModelLoaderFactory factory) {
        // Returns a new loader on every call.
        return new ToonNetLoader(context, serverUrl);
    }
}
