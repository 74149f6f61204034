/*
 * Adds a show-failure event carrying an AdError to the shared ad lifecycle callbacks.
 */
package ads.mediation;

import ads.core.AdError;

public interface AppOpenAdCallbacks extends AdCallbacks {
  void onAdFailedToShow(AdError error);
}
