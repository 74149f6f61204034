/*
 * Single-method contract for setting something up against an Android Context.
 */
package ads.mediation;

import android.content.Context;

public interface MediationInitializer {

  void initialize(Context context);
}
