package app.di;

/** Ads-SDK internal, reached by no screen: takes a value. */
public interface o81 {
    void a_6(Object o);
}
