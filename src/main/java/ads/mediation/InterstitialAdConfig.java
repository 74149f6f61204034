/*
 * Configuration for an interstitial ad request. The constructor passes designateXY to AdConfigBase
 * in the position where BannerAdConfig passes maxAdSizeWidth.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public final class InterstitialAdConfig extends AdConfigBase {

  public InterstitialAdConfig(
      Context context,
      String adString,
      Bundle parameterBundle,
      Bundle networkExtras,
      boolean testingForMediation,
      Location userLocation,
      int designateXY,
      int compoundFlags,
      String mraidVersion,
      String designationAD) {
    super(context,
            adString,
            parameterBundle,
            designateXY,
            designationAD);
  }
}
