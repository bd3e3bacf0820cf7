// Stand-in for the MobileFuse adapter (com.google.ads.mediation.mobilefuse): the state of one
// native load, the adapter (a), the MobileFuse native ad (b), the request (c) and its callback (d).
package com.google.ads.mediation.mobilefuse;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public final class MobileFuseAdapter$loadMobileFuseNativeAd$1 {
    public final MobileFuseAdapter a;
    public final Object b;
    public final MediationNativeAdConfiguration c;
    public final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> d;

    public MobileFuseAdapter$loadMobileFuseNativeAd$1(MobileFuseAdapter a, Object b, MediationNativeAdConfiguration c,
            MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
