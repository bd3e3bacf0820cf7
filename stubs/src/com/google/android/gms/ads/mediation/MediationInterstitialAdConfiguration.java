// Stand-in for Google Mobile Ads mediation (com.google.android.gms.ads.mediation): the request of
// one interstitial ad load.
package com.google.android.gms.ads.mediation;

public class MediationInterstitialAdConfiguration {
}
