package app.di;

/** Ads-SDK internal, reached by no screen: a registry of components. */
public interface s40 {
    void b(h9_2 component);
}
