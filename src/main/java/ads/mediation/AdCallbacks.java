/*
 * Listener contract for ad lifecycle events: load, click, open and close.
 */
package ads.mediation;

public interface AdCallbacks {
  void onAdLoaded();

  void onAdClicked();

  void onAdOpened();

  void onAdClosed();
}
