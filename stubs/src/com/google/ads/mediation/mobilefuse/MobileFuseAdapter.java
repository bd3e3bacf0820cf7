// Stand-in for the MobileFuse adapter for Google Mobile Ads mediation
// (com.google.ads.mediation.mobilefuse.MobileFuseAdapter): it is the loaded banner, interstitial and
// rewarded ad, and keeps the callback each load answered. There is no ad server here, so every load
// is answered "not filled". BannerLoad, InterstitialLoad, NativeLoad and RewardedLoad are the state
// of one load.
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
    public MediationRewardedAdCallback rewardedAdCallback;
    public MediationInterstitialAdCallback interstitialAdCallback;
    public MediationBannerAdCallback bannerAdCallback;
    public MediationNativeAdCallback nativeAdCallback;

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

    /** The state of one banner load: the adapter and the load's callback. */
    public static final class BannerLoad {
        public final MobileFuseAdapter adapter;
        public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback;

        public BannerLoad(MobileFuseAdapter adapter,
                MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
            this.adapter = adapter;
            this.callback = callback;
        }
    }

    /** The state of one interstitial load: the adapter and the load's callback. */
    public static final class InterstitialLoad {
        public final MobileFuseAdapter adapter;
        public final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback;

        public InterstitialLoad(MobileFuseAdapter adapter,
                MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
            this.adapter = adapter;
            this.callback = callback;
        }
    }

    /** The state of one native load: the adapter, the MobileFuse native ad, the request and its callback. */
    public static final class NativeLoad {
        public final MobileFuseAdapter adapter;
        public final Object nativeAd;
        public final MediationNativeAdConfiguration configuration;
        public final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback;

        public NativeLoad(MobileFuseAdapter adapter, Object nativeAd, MediationNativeAdConfiguration configuration,
                MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
            this.adapter = adapter;
            this.nativeAd = nativeAd;
            this.configuration = configuration;
            this.callback = callback;
        }
    }

    /** The state of one rewarded load: the adapter and the load's callback. */
    public static final class RewardedLoad {
        public final MobileFuseAdapter adapter;
        public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback;

        public RewardedLoad(MobileFuseAdapter adapter,
                MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
            this.adapter = adapter;
            this.callback = callback;
        }
    }
}
