// Stand-in for Google Mobile Ads custom events (com.google.android.gms.ads.mediation.customevent).
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventListener {
    void onAdClicked();

    void onAdClosed();

    void onAdOpened();

    void onAdFailedToLoad(int errorCode);
}
