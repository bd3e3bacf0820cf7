/*
 * Holds the state of one rewarded ad slot and turns Google Mobile Ads callbacks into ralnevo
 * events. On success, LoadCallback stores the ad and its adapter source, attaches a revenue
 * listener and moves the flags from loading to loaded. On failure it clears the ad and the loading
 * flag. FullScreenCallback clears the ad, both flags and the shared admob mediationVersion when
 * the ad is dismissed or fails to show, so a new load must complete before another show.
 */
package org.ralnevo.lib.admob;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

class ralnevo_Admob_Rewarded_Wrapper {
    public final String adUnitId;
    public final String placement;
    public RewardedAd rewardedAd;
    public boolean loading;
    public boolean loaded;
    public final ralnevo_Admob admob;
    public String adSource = "";

    public ralnevo_Admob_Rewarded_Wrapper(String adUnitId, String placement, ralnevo_Admob admob) {
        this.placement = placement;
        this.adUnitId = adUnitId;
        this.admob = admob;
        this.rewardedAd = null;
        this.loading = false;
        this.loaded = false;
    }

    /**
     * Sends the wrapper's placement, unit id and adSource. adSource starts as an empty string and
     * is only set in onAdLoaded, so events raised before a successful load carry no real source.
     */
    public static void raiseRewardedEvent(ralnevo_Admob_Rewarded_Wrapper wrapper, String event) {
        JSONObject json = new JSONObject();
        try {
            json.put("ad", wrapper.placement);
            json.put("unit_id", wrapper.adUnitId);
            json.put("ad_source", wrapper.adSource);
            // If building the JSON throws, the event is not raised at all and only the stack trace
            // is printed.
            ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, event, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static class LoadCallback extends RewardedAdLoadCallback {
        public final ralnevo_Admob_Rewarded_Wrapper wrapper;

        public LoadCallback(ralnevo_Admob_Rewarded_Wrapper wrapper) {
            this.wrapper = wrapper;
        }

        /**
         * Clears the ad and the loading flag but leaves loaded as it was. The event then uses a
         * fixed "rewarded" name, an "undefined" source and the numeric error code as a string, so
         * code 3 becomes "3".
         */
        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.d("admob", loadAdError.getMessage());
            wrapper.rewardedAd = null;
            wrapper.loading = false;

            JSONObject json = new JSONObject();
            try {
                // Setup parameters for loading callback util
                json.put("ad", "rewarded");
                json.put("ad_source", "undefined");
                json.put("error","" + loadAdError.getCode());
            } catch (JSONException e) {
                Log.e(ralnevo_Admob.SDK_KEY, "[ralnevo_admob] Failed parsing JSON in onRewardedVideoShowFail.  Error: " + e.getMessage());
                e.printStackTrace();
            }
            // This is raised even when building the JSON failed, so the event may carry fewer
            // fields.
            ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, "onRewardedVideoAdDidFailToReceive", json);
        }

        @Override
        public final void onAdLoaded(RewardedAd rewardedAd) {
            wrapper.rewardedAd = rewardedAd;
            // The source is the mediation adapter class name from the response, and it is copied
            // into the paid listener and every later event of this wrapper.
            wrapper.adSource = rewardedAd.getResponseInfo().getMediationAdapterClassName();

            // Add paid event listener for internal use
            ralnevo_Admob_Rewarded_PaidEventListener listener = new ralnevo_Admob_Rewarded_PaidEventListener();
            // The listener keeps the string references it has at load time, so a later change to
            // the wrapper's adSource field is not seen by it.
            listener.adUnitId = wrapper.adUnitId;
            listener.adSource = wrapper.adSource;
            listener.placement = wrapper.placement;
            rewardedAd.setOnPaidEventListener(listener);

            Log.d("admob", "onAdLoaded");
            // The flags are updated before the loaded event is raised, so a handler of that event
            // already sees loaded true and loading false.
            wrapper.loading = false;
            wrapper.loaded = true;
            ralnevo_Admob_Rewarded_Wrapper.raiseRewardedEvent(wrapper, "onRewardedVideoAdLoaded");
        }
    }

    static class FullScreenCallback extends FullScreenContentCallback {
        public final ralnevo_Admob_Rewarded_Wrapper wrapper;

        public FullScreenCallback(ralnevo_Admob_Rewarded_Wrapper wrapper) {
            this.wrapper = wrapper;
        }

        /** Called when ad is dismissed. */
        @Override
        public final void onAdDismissedFullScreenContent() {
            // Dismissal consumes the ad: dropping the reference and both flags makes the wrapper
            // report not loaded until a new load completes.
            wrapper.rewardedAd = null;
            wrapper.loading = false;
            wrapper.loaded = false;
            // mediationVersion lives on the shared admob object, so this clears it for anything
            // else that reads it.
            wrapper.admob.mediationVersion = "";

            ralnevo_Admob_Rewarded_Wrapper.raiseRewardedEvent(wrapper, "onRewardedVideoAdClosed");
        }

        /** Called when ad fails to show and enter fullscreen mode. */
        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            // This is the same reset as on dismissal, so a failed show also needs a fresh load.
            wrapper.rewardedAd = null;
            wrapper.loading = false;
            wrapper.loaded = false;
            wrapper.admob.mediationVersion = "";

            ralnevo_Admob_Rewarded_Wrapper.raiseRewardedEvent(wrapper, "onRewardedVideoAdShowFailed");
        }

        /** Called when a click is recorded for an ad. */
        @Override
        public final void onAdClicked() {
            super.onAdClicked();
            JSONObject json = new JSONObject();
            try {
                // Unlike the other events, the "ad" field here is the admob object's
                // mediationVersion rather than the placement, and no unit_id is sent.
                json.put("ad", wrapper.admob.mediationVersion);
                json.put("ad_source", wrapper.adSource);
                ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, "onRewardedVideoAdClicked", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /** Called when ad is shown. */
        @Override
        public final void onAdShowedFullScreenContent() {
            // This only reports; the ad reference and flags stay unchanged until dismissal or a
            // show failure.
            ralnevo_Admob_Rewarded_Wrapper.raiseRewardedEvent(wrapper, "onRewardedVideoAdOpened");
        }
    }
}
