package app.callbacks;

import com.valtelin.cartoonface.wire.SubStyleInfo;

import java.util.function.Function;

/**
 * Maps a SubStyleInfo to its styleId; StyleApplyFunction uses it as the stream mapper when it
 * collects the ids to request.
 */
public final class StyleIdFunction implements Function {

    public static final StyleIdFunction STYLE_ID_MAPPER = new StyleIdFunction();

    @Override
    public final Object apply(final Object entryObj) {
        SubStyleInfo entry = (SubStyleInfo) entryObj;
        return entry.styleId;
    }
}
