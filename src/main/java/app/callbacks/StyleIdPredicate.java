package app.callbacks;

import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.client.cartoon.profile.RequestingFragment;

import java.util.function.Predicate;

/**
 * Matches a StyleInfo whose styleId equals the fragment's pendingStyleId. Throws if pendingStyleId
 * is null, because equals is called on it.
 */
public final class StyleIdPredicate implements Predicate
{
    public final RequestingFragment fragment;

    public StyleIdPredicate(RequestingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object value)
    {
        RequestingFragment requestingFragment = this.fragment;
        StyleInfo styleInfo = (StyleInfo) value;
        return requestingFragment.pendingStyleId.equals(styleInfo.styleId);
    }
}
