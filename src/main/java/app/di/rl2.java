package app.di;

/** Ads-SDK internal, reached by no screen. */
public final class rl2 {
}
