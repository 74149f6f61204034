package app.di;

import com.google.common.util.concurrent.ListenableFuture;

/** Ads-SDK internal, reached by no screen: starts work for a state and returns its future. */
public interface bz1 {
    ListenableFuture e(c00 state);
}
