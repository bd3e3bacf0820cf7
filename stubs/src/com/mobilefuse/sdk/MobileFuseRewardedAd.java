// Stand-in for the MobileFuse SDK's MobileFuseRewardedAd: c is one of its lambdas (Unit), d takes a message; they log the call.
package com.mobilefuse.sdk;

import android.util.Log;

import kotlin.Unit;

public class MobileFuseRewardedAd {
    public static Object c(MobileFuseRewardedAd ad) {
        Log.d("MobileFuse", "MobileFuseRewardedAd.c");
        return Unit.INSTANCE;
    }

    public static void d(MobileFuseRewardedAd ad, String message) {
        Log.d("MobileFuse", "MobileFuseRewardedAd.d " + message);
    }
}
