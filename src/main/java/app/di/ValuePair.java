package app.di;

/** Ads-SDK internal, reached by no screen: holds two values. */
public final class cl2 {
    public Object l;
    public Object e;
}
