package app.di;

/** Ads-SDK internal, reached by no screen: takes a value and its name. */
public interface cm1 {
    void a(zl1 value, String name);
}
