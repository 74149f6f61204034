package app.di;

/** Ads-SDK internal, reached by no screen: a value and its name. */
public final class ql1 {
    public Object a;
    public String b;
}
