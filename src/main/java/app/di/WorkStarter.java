/*
 * Declares one method that starts work for an AdRequestState and returns a ListenableFuture.
 */
package app.di;

import com.google.common.util.concurrent.ListenableFuture;

/** Ads-SDK internal, reached by no screen: starts work for a state and returns its future. */
public interface WorkStarter {
    ListenableFuture start(AdRequestState state);
}
