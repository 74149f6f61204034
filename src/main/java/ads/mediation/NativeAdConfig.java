/*
 * Configuration for a native ad request. It passes context, ad string, parameter bundle, maximum
 * width and designation to AdConfigBase. It also keeps the caller's NativeAdOptions in a final
 * public field.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import ads.core.NativeAdOptions;

public final class NativeAdConfig extends AdConfigBase {
  public final NativeAdOptions nativeAdOptions;

  public NativeAdConfig(
      Context context,
      String adString,
      Bundle parameterBundle,
      Bundle networkExtras,
      boolean testingForMediation,
      Location userLocation,
      int maxAdSizeWidth,
      int maxAdSizeHeight,
      String mraidVersion,
      NativeAdOptions nativeAdOptions,
      String designationAD) {
    super(context, adString, parameterBundle, maxAdSizeWidth, designationAD);
    this.nativeAdOptions = nativeAdOptions;
  }
}
