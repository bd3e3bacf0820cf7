// Stand-in for the MobileFuse adapter (com.google.ads.mediation.mobilefuse): the state of one
// rewarded load, the adapter (a) and the load's callback (b).
package com.google.ads.mediation.mobilefuse;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public final class MobileFuseAdapter$loadMobileFuseRewardedAd$2 {
    public final MobileFuseAdapter a;
    public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> b;

    public MobileFuseAdapter$loadMobileFuseRewardedAd$2(MobileFuseAdapter a,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> b) {
        this.a = a;
        this.b = b;
    }
}
