package app.cartoon.glide;

import android.content.Context;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.nio.ByteBuffer;

public final class ToonNetLoader implements ModelLoader<ToonNetModel, ByteBuffer> {
    public Context context;
    public String serverUrl;

    public ToonNetLoader(Context context, String serverUrl) {
        this.context = context;
        this.serverUrl = serverUrl;
    }

    /**
     * Uses the model itself as the cache key; handles accepts every model, so a model that is not
     * a ToonNetModel throws at the cast here.
     */
    @Override
    public final ModelLoader.LoadData<ByteBuffer> buildLoadData(ToonNetModel model, int width, int height, Options options) {
        return new ModelLoader.LoadData<>(new ObjectKey(model), new ToonNetFetcher(this.context, model, this.serverUrl));
    }

    @Override
    public final boolean handles(ToonNetModel model) {
        return true;
    }
}
