package app.di;

/** Ads-SDK internal, reached by no screen. */
public interface sl2 {
}
