// Stand-in for Google Mobile Ads custom events (com.google.android.gms.ads.mediation.customevent).
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener extends CustomEventListener {
    void onAdLoaded();
}
