/*
 * Predicate that keeps each ThemeApp whose package name is not the fixed p3d package; a null
 * package name passes.
 */
package app.callbacks;

import com.valtelin.client.cartoon.profile.gson.ThemeApp;

import java.util.function.Predicate;

public final class NotP3dPredicate implements Predicate<Object> {
    public static final NotP3dPredicate INSTANCE = new NotP3dPredicate();

    @Override
    public final boolean test(Object value) {
        return !"com.valtelin.client.cartoon.profile.p3d".equals(((ThemeApp) value).getPkgName());
    }
}
