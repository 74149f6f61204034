package app.di;

/** Ads-SDK internal, reached by no screen: takes a value. */
public interface om0 {
    void a_6(Object o);
}
