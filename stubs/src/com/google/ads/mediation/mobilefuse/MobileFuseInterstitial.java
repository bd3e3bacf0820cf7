// Stand-in for the MobileFuse adapter's interstitial custom event
// (com.google.ads.mediation.mobilefuse.MobileFuseInterstitial): its listener (a), placement id (b)
// and the interstitial (c).
package com.google.ads.mediation.mobilefuse;

import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.mobilefuse.sdk.MobileFuseInterstitialAd;

public class MobileFuseInterstitial implements CustomEvent {
    public CustomEventInterstitialListener a;
    public String b;
    public MobileFuseInterstitialAd c;
}
