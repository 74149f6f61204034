package app.di;

/** Ads-SDK internal, reached by no screen: makes a new value on each call. */
public interface x42 {
    Object d();
}
