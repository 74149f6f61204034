package app.callbacks;

import android.net.Uri;

import java.util.function.Function;

/**
 * Turns a String into an android.net.Uri with Uri.parse; the stateless PARSE_URI singleton can be
 * reused wherever a Function is expected.
 */
public final class UriParseFunction implements Function {

    public static final UriParseFunction PARSE_URI = new UriParseFunction();

    @Override
    public final Object apply(final Object path) {
        return Uri.parse((String) path);
    }
}
