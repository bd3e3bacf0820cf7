// Stand-in for Google Mobile Ads mediation (com.google.android.gms.ads.mediation): a loaded
// banner ad, handed to MediationAdLoadCallback.onSuccess.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAd {
}
