package app.di;

/** Ads-SDK internal, reached by no screen: takes a component to register. */
public interface d9_2 {
    void a(h9_2 component);
}
