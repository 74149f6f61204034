package app.di;

/** Ads-SDK internal, reached by no screen: takes two values. */
public interface nb0 {
    void u(Object first, Object second);
}
