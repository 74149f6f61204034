package app.callbacks;

import java.util.function.Function;

public final class AssetUriFunction implements Function {
    public static final AssetUriFunction ASSET_URI_MAPPER = new AssetUriFunction();

    @Override
    public final Object apply(final Object path) {
        return "file:///android_asset/" + (String) path;
    }
}
