// Stand-in for the MobileFuse SDK's MobileFuseBannerAd: c is one of its lambdas (Unit); they log the call.
package com.mobilefuse.sdk;

import android.util.Log;

import kotlin.Unit;

public class MobileFuseBannerAd {
    public static Object c(MobileFuseBannerAd ad) {
        Log.d("MobileFuse", "MobileFuseBannerAd.c");
        return Unit.INSTANCE;
    }
}
