// Stand-in for the MobileFuse adapter (com.google.ads.mediation.mobilefuse): the state of one
// banner load, the adapter (a) and the load's callback (b).
package com.google.ads.mediation.mobilefuse;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

public final class MobileFuseAdapter$loadMobileFuseBannerAd$2 {
    public final MobileFuseAdapter a;
    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> b;

    public MobileFuseAdapter$loadMobileFuseBannerAd$2(MobileFuseAdapter a,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> b) {
        this.a = a;
        this.b = b;
    }
}
