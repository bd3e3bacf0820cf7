// Stand-in for the MobileFuse SDK's MobileFuseInterstitialAd: d is one of its lambdas (Unit), e takes a message; they log the call.
package com.mobilefuse.sdk;

import android.util.Log;

import kotlin.Unit;

public class MobileFuseInterstitialAd {
    public static Object d(MobileFuseInterstitialAd ad) {
        Log.d("MobileFuse", "MobileFuseInterstitialAd.d");
        return Unit.INSTANCE;
    }

    public static void e(MobileFuseInterstitialAd ad, String message) {
        Log.d("MobileFuse", "MobileFuseInterstitialAd.e " + message);
    }
}
