/*
 * Declares one callback that is told of a failure as a Throwable.
 */
package app.di;

/** Ads-SDK internal, reached by no screen: told of a failure. */
public interface FailureListener {
    void onFailure(Throwable t);
}
