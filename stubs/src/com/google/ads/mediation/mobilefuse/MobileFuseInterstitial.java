// Stand-in for the MobileFuse adapter's interstitial custom event
// (com.google.ads.mediation.mobilefuse.MobileFuseInterstitial): its listener, placement id and the
// interstitial.
package com.google.ads.mediation.mobilefuse;

import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.mobilefuse.sdk.MobileFuseInterstitialAd;

public class MobileFuseInterstitial implements CustomEvent {
    public CustomEventInterstitialListener listener;
    public String placementId;
    public MobileFuseInterstitialAd interstitialAd;
}
