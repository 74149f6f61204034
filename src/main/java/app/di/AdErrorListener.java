/*
 * Callback interface with one method, which takes the ad error's details.
 */
package app.di;

import v8.AdErrorDetails;

/** Ads-SDK internal, reached by no screen: told of an ad error. */
public interface AdErrorListener {
    void onAdError(AdErrorDetails error);
}
