// Stand-in for Google Mobile Ads mediation (com.google.android.gms.ads.mediation): a loaded
// rewarded ad, handed to MediationAdLoadCallback.onSuccess.
package com.google.android.gms.ads.mediation;

public interface MediationRewardedAd {
}
