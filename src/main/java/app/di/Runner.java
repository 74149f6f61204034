package app.di;

/** Ads-SDK internal, reached by no screen: runs an action. */
public interface nf0 {
    void b();
}
