// Stand-in for the MobileFuse adapter for Google Mobile Ads mediation
// (com.google.ads.mediation.mobilefuse.MobileFuseAdapter): it is the loaded banner, interstitial and
// rewarded ad, and keeps the callback each load answered in i, j, k and l. There is no ad server
// here, so every load is answered "not filled".
package com.google.ads.mediation.mobilefuse;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.mobilefuse.sdk.MobileFuseBannerAd;

public class MobileFuseAdapter implements MediationBannerAd, MediationInterstitialAd, MediationRewardedAd {
    public MediationRewardedAdCallback i;
    public MediationInterstitialAdCallback j;
    public MediationBannerAdCallback k;
    public MediationNativeAdCallback l;

    public void loadMobileFuseBannerAd(String placementId, MobileFuseBannerAd.AdSize adSize,
            MediationBannerAdConfiguration configuration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        MobileFuseAdapterExtensionsKt.onAdNotFilledFailure(callback);
    }

    public void loadMobileFuseInterstitialAd(String placementId, MediationInterstitialAdConfiguration configuration,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        MobileFuseAdapterExtensionsKt.onAdNotFilledFailure(callback);
    }

    public void loadMobileFuseNativeAd(String placementId, MediationNativeAdConfiguration configuration,
            MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        MobileFuseAdapterExtensionsKt.onAdNotFilledFailure(callback);
    }

    public void loadMobileFuseRewardedAd(String placementId, MediationRewardedAdConfiguration configuration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        MobileFuseAdapterExtensionsKt.onAdNotFilledFailure(callback);
    }
}
