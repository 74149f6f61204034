/*
 * Stores five values given at construction for subclasses to read. Every field is public and
 * final, so a built configuration cannot be pointed at other values.
 */
package ads.mediation;

import android.content.Context;
import android.os.Bundle;

/**
 * What every mediation ad configuration keeps: the context, the ad string, the server parameters,
 * one size value and the designation.
 */
public abstract class AdConfigBase {
  public final Context context;
  public final String adString;
  /**
   * The bundle is kept as passed in, not copied.
   */
  public final Bundle parameterBundle;
  public final int size;
  public final String designationAD;

  public AdConfigBase(Context context, String adString, Bundle parameterBundle, int size, String designationAD) {
    this.context = context;
    this.adString = adString;
    this.parameterBundle = parameterBundle;
    this.size = size;
    this.designationAD = designationAD;
  }
}
