// Stand-in for Google Mobile Ads mediation (com.google.android.gms.ads.mediation): the load result
// of one mediated ad; onSuccess answers the callback that later events go to.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT ad);

    void onFailure(AdError error);
}
