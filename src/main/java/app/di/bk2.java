/*
 * Holds a single mutable public static int named V.
 */
package app.di;

/** Ads-SDK internal, reached by no screen. */
public final class bk2 {
    public static int V;
}
