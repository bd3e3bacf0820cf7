// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): keeps the settings it is
// given; initialization reports the one adapter it has, AdMob itself, as ready.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.d("Ads", "initialize");
        AdapterStatus ready = new AdapterStatus() {
            public String getDescription() { return "Ready"; }
            public int getLatency() { return 0; }
        };
        // Reports only the AdMob adapter, ready with zero latency; the SDK lists every adapter it
        // finds.
        Map<String, AdapterStatus> statuses = Collections.singletonMap(AdMobAdapter.class.getName(), ready);
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(() -> statuses));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    /**
     * Only logs; the SDK applies volume and mute to the ads it plays.
     */
    public static void setAppVolume(float volume) {
        Log.d("Ads", "app volume " + volume);
    }

    public static void setAppMuted(boolean muted) {
        Log.d("Ads", "app muted " + muted);
    }
}
