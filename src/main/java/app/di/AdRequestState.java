package app.di;

/** Ads-SDK internal, reached by no screen: a request state. */
public final class AdRequestState {
}
