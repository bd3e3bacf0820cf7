// Stand-in for the MobileFuse SDK (com.mobilefuse.sdk.MobileFuseInterstitialAd). There is no ad
// server here, so every load is answered "not filled". d is one of its lambdas (Unit), e takes a
// message; both log the call.
package com.mobilefuse.sdk;

import android.content.Context;

public class MobileFuseInterstitialAd {
    public interface Listener {
        void onAdClicked();

        void onAdClosed();

        void onAdError(AdError error);

        void onAdExpired();

        void onAdLoaded();

        void onAdNotFilled();

        void onAdRendered();
    }

    private Listener listener;

    public MobileFuseInterstitialAd(Context context, String placementId) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onAdNotFilled();
    }

    public static Object d(MobileFuseInterstitialAd ad) {
        android.util.Log.d("MobileFuse", "MobileFuseInterstitialAd.d");
        return kotlin.Unit.INSTANCE;
    }

    public static void e(MobileFuseInterstitialAd ad, String message) {
        android.util.Log.d("MobileFuse", "MobileFuseInterstitialAd.e " + message);
    }
}
