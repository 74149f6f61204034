/*
 * Declares one run method with no arguments and no result.
 */
package app.di;

/** Ads-SDK internal, reached by no screen: runs an action. */
public interface Runner {
    void run();
}
