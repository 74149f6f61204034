/*
 * Single-method contract for initializing against an Android Context.
 */
package ads.mediation;

import android.content.Context;

public interface SdkInitializer {

  void initialize(Context context);
}
