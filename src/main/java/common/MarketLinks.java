/*
 * Builds Play Store web links from a package name.
 */
package common;

/**
 * Play Store links.
 */
public final class MarketLinks {
    /**
     * Callers read it to initialise this class before building links.
     */
    public static int MODE = 0;

    public static String playStoreWebUrl(String packageName) {
        // The package name is appended exactly as given, without URL encoding.
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }
}
