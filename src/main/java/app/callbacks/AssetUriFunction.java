package app.callbacks;

import com.valtelin.client.cartoon.profile.RequestingFragment;

import java.util.function.Function;

public final class AssetUriFunction implements Function {
    public static final AssetUriFunction ASSET_URI_MAPPER = new AssetUriFunction();

    @Override
    public final Object apply(final Object path) {
        int value = RequestingFragment.DEFAULT_CODE;
        return "file:///android_asset/" + (String) path;
    }
}
