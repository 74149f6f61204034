/*
 * Fits a stream filter or removeIf. pkgName must not be null, or test throws; a theme app with a
 * null package name just fails the match.
 */
package app.callbacks;

import com.valtelin.client.cartoon.profile.gson.ThemeApp;

import java.util.function.Predicate;

/** Keeps the theme apps whose package name equals pkgName. */
public final class PkgNameFilter implements Predicate<ThemeApp> {
    public final String pkgName;

    public PkgNameFilter(String pkgName) {
        this.pkgName = pkgName;
    }

    @Override
    public final boolean test(ThemeApp themeApp) {
        return pkgName.equals(themeApp.getPkgName());
    }
}
