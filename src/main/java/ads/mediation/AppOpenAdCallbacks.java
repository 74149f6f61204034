package ads.mediation;

import ads.core.AdShowError;

public interface AppOpenAdCallbacks extends AdCallbacks {
  /**
   * the only callback set here that adds a show failure event to the base set
   */
  void onAdFailedToShow(AdShowError error);
}
