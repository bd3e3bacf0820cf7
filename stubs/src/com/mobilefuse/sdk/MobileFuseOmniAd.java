// Stand-in for the MobileFuse SDK's MobileFuseOmniAd: f is one of its lambdas (Unit), i takes a message; they log the call.
package com.mobilefuse.sdk;

import android.util.Log;

import kotlin.Unit;

public class MobileFuseOmniAd {
    public static Object f(MobileFuseOmniAd ad) {
        Log.d("MobileFuse", "MobileFuseOmniAd.f");
        return Unit.INSTANCE;
    }

    public static void i(MobileFuseOmniAd ad, String message) {
        Log.d("MobileFuse", "MobileFuseOmniAd.i " + message);
    }
}
