/*
 * Reports how a load ended: onSuccess hands over the loaded ad and returns the callback object for
 * its later events, while onFailure carries an AdError.
 */
package ads.mediation;

import ads.core.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {

  MediationAdCallbackT onSuccess(MediationAdT ad);

  void onFailure(AdError error);
}
