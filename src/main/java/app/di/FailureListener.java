package app.di;

/** Ads-SDK internal, reached by no screen: told of a failure. */
public interface th1 {
    void g(Throwable t);
}
