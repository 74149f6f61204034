package app.di;

/** Ads-SDK internal, reached by no screen: takes a value. */
public interface wz0 {
    void c(Object o);
}
