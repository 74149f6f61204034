/*
 * Configuration for a rewarded ad request. The constructor passes context, ad string, parameter
 * bundle, adHeight and designation to AdConfigBase.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public final class RewardedAdConfig extends AdConfigBase {

  public RewardedAdConfig(
      Context context,
      String adString,
      Bundle parameterBundle,
      Bundle networkExtras,
      boolean testingForMediation,
      Location userLocation,
      int adHeight,
      int adWidth,
      String mraidVersion,
      String designationAD) {
    super(context,
            adString,
            parameterBundle,
            adHeight,
            designationAD);
  }
}
