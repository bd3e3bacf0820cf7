package org.ralnevo.lib.admob;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * Load callback for one wrapper. Both outcomes clear loading, so another load can be started
 * afterwards.
 */
class ralnevo_Admob_Rewarded_Wrapper$1 extends RewardedAdLoadCallback {
    public final ralnevo_Admob_Rewarded_Wrapper wrapper;

    public ralnevo_Admob_Rewarded_Wrapper$1(ralnevo_Admob_Rewarded_Wrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("admob", loadAdError.getMessage());
        wrapper.rewardedAd = null;
        wrapper.loading = false;

        JSONObject json = new JSONObject();
        try {
            // Setup parameters for loading callback util
            json.put("ad", "rewarded");
            // A failed load has no response to read, so ad and ad_source are fixed values. The
            // error is the numeric code sent as a string.
            json.put("ad_source", "undefined");
            json.put("error","" + loadAdError.getCode());
        } catch (JSONException e) {
            Log.e(ralnevo_Admob.SDK_KEY, "[ralnevo_admob] Failed parsing JSON in onRewardedVideoShowFail.  Error: " + e.getMessage());
            e.printStackTrace();
        }
        // Raised even when building the JSON threw, in which case some fields may be absent.
        ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, "onRewardedVideoAdDidFailToReceive", json);
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        wrapper.rewardedAd = rewardedAd;
        wrapper.adSource = rewardedAd.getResponseInfo().getMediationAdapterClassName();

        // Add paid event listener for internal use
        ralnevo_Admob_Rewarded_PaidEventListener listener = new ralnevo_Admob_Rewarded_PaidEventListener();
        listener.adUnitId = wrapper.adUnitId;
        listener.adSource = wrapper.adSource;
        listener.placement = wrapper.placement;
        rewardedAd.setOnPaidEventListener(listener);

        Log.d("admob", "onAdLoaded");
        // Flags are updated before the loaded event is raised, so handlers of that event already
        // see loaded as true.
        wrapper.loading = false;
        wrapper.loaded = true;
        ralnevo_Admob_Rewarded_Wrapper.raiseRewardedEvent(wrapper, "onRewardedVideoAdLoaded");
    }
}
