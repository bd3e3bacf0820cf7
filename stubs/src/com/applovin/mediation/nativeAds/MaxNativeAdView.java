// Stand-in for the AppLovin SDK's MaxNativeAdView: b(ad, view) is its click handler; it logs the call.
package com.applovin.mediation.nativeAds;

import android.util.Log;

public final class MaxNativeAdView {
    public static void b(MaxNativeAd ad, android.view.View view) {
        Log.d("AppLovin", "MaxNativeAdView.b " + view);
    }
}
