/*
 * Configuration for an app-open ad request. The constructor takes ten arguments and passes
 * context, ad string, parameter bundle, maximum width and designation to AdConfigBase.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public final class AppOpenAdConfig extends AdConfigBase {
  public AppOpenAdConfig(
      Context context,
      String adString,
      Bundle parameterBundle,
      Bundle networkExtras,
      boolean testingForMediation,
      Location userLocation,
      int maxAdSizeWidth,
      int maxAdSizeHeight,
      String mraidVersion,
      String designationAD) {
    super(context,
            adString,
            parameterBundle,
            maxAdSizeWidth,
            designationAD);
  }
}
