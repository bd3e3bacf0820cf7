// Stand-in for the IronSource SDK's entry point (com.ironsource.mediationsdk.IronSource). No ad
// server is reached: an ad unit initialised with an app key loads at once (rewarded videos by
// themselves, the others when asked); availability and readiness answer from what was loaded, and
// a show uses up the loaded ad (the next rewarded video loads by itself, as the SDK does).
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Keeps all ad state in static fields under the class lock. No listener is ever called here,
 * whereas the SDK reports loads, shows, rewards and failures through its listeners.
 */
public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    private static final String TAG = "IronSource";
    private static final Set<AD_UNIT> initialized = EnumSet.noneOf(AD_UNIT.class);
    private static boolean rewardedVideoLoaded;
    private static boolean interstitialLoaded;

    public static synchronized void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (appKey == null || appKey.isEmpty()) {
            Log.e(TAG, "init: missing app key");
            return;
        }
        for (AD_UNIT adUnit : adUnits) {
            initialized.add(adUnit);
            rewardedVideoLoaded |= adUnit == AD_UNIT.REWARDED_VIDEO;
        }
        Log.d(TAG, "init " + appKey + " " + Arrays.toString(adUnits));
    }

    public static void setUserId(String userId) {
        Log.d(TAG, "user id " + userId);
    }

    /** The device's id stands in for its advertising id. */
    public static String getAdvertiserId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
        Log.d(TAG, "track network state " + track);
    }

    public static void setConsent(boolean consent) {
        Log.d(TAG, "consent " + consent);
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "pause");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "resume");
    }

    public static synchronized boolean isRewardedVideoAvailable() {
        return rewardedVideoLoaded;
    }

    public static void showRewardedVideo() {
        showRewardedVideo("DefaultRewardedVideo");
    }

    public static synchronized void showRewardedVideo(String placementName) {
        if (!rewardedVideoLoaded) {
            Log.e(TAG, "showRewardedVideo " + placementName + ": no ads to show");
            return;
        }
        rewardedVideoLoaded = false;
        Log.d(TAG, "showRewardedVideo " + placementName);
        // The next rewarded video counts as loaded only once the main thread runs this post, so a
        // check straight after a show sees false; the SDK fetches the next one over the network
        // instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (IronSource.class) {
                rewardedVideoLoaded = true;
            }
        });
    }

    public static synchronized void loadInterstitial() {
        interstitialLoaded = initialized.contains(AD_UNIT.INTERSTITIAL);
        Log.d(TAG, "loadInterstitial " + (interstitialLoaded ? "loaded" : "failed: not initialised"));
    }

    public static synchronized boolean isInterstitialReady() {
        return interstitialLoaded;
    }

    public static synchronized void showInterstitial() {
        Log.d(TAG, interstitialLoaded ? "showInterstitial" : "showInterstitial: no ads to show");
        interstitialLoaded = false;
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static synchronized void loadBanner(IronSourceBannerLayout banner) {
        if (initialized.contains(AD_UNIT.BANNER)) {
            banner.loaded();
        }
        Log.d(TAG, "loadBanner " + (initialized.contains(AD_UNIT.BANNER) ? "loaded" : "failed: not initialised"));
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        Log.d(TAG, "destroyBanner");
    }
}
