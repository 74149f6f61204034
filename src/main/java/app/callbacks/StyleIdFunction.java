package app.callbacks;

import com.valtelin.cartoonface.wire.SubStyleInfo;
import com.valtelin.client.cartoon.profile.RequestingFragment;

import java.util.function.Function;

/**
 * Maps a SubStyleInfo to its styleId. The single shared instance is STYLE_ID_MAPPER.
 */
public final class StyleIdFunction implements Function {

    public static final StyleIdFunction STYLE_ID_MAPPER = new StyleIdFunction();

    @Override
    public final Object apply(final Object entryObj) {
        SubStyleInfo entry = (SubStyleInfo) entryObj;
        int value = RequestingFragment.DEFAULT_CODE;
        return entry.styleId;
    }
}
