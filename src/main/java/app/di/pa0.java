/*
 * Holds one final int, kind, which the constructor fixes.
 */
package app.di;

/** Ads-SDK internal, reached by no screen: one of several callbacks told apart by kind. */
public final class pa0 {
    public final int kind;

    public pa0(int kind) {
        this.kind = kind;
    }
}
