// Stand-in for the MobileFuse adapter (com.google.ads.mediation.mobilefuse): the state of one
// interstitial load, the adapter (a) and the load's callback (b).
package com.google.ads.mediation.mobilefuse;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

public final class MobileFuseAdapter$loadMobileFuseInterstitialAd$2 {
    public final MobileFuseAdapter a;
    public final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> b;

    public MobileFuseAdapter$loadMobileFuseInterstitialAd$2(MobileFuseAdapter a,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> b) {
        this.a = a;
        this.b = b;
    }
}
