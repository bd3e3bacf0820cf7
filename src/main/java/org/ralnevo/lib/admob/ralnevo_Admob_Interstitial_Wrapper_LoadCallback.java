/*
 * Handles the outcome of one interstitial load. State changes land on target, while the success
 * event and the failure payload read from wrapper; the two arrive as separate constructor
 * arguments. On success it stores the ad, records the mediation source, attaches a paid listener
 * and marks target loaded. On failure it clears the ad and both flags and raises an error event
 * carrying the numeric error code.
 */
package org.ralnevo.lib.admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

class ralnevo_Admob_Interstitial_Wrapper_LoadCallback extends InterstitialAdLoadCallback {

    private final ralnevo_Admob_Interstitial_Wrapper target;

    private final ralnevo_Admob_Interstitial_Wrapper wrapper;

    public ralnevo_Admob_Interstitial_Wrapper_LoadCallback(ralnevo_Admob_Interstitial_Wrapper wrapper, ralnevo_Admob_Interstitial_Wrapper target) {
        this.wrapper = wrapper;
        this.target = target;
    }

    public void onAdLoaded(InterstitialAd ad) {
        // The ad must be stored before its response info is read. adSource is set before the paid
        // listener is built because the listener copies it.
        target.ad = ad;
        ResponseInfo responseInfo = this.target.ad.getResponseInfo();

        target.adSource = responseInfo.getMediationAdapterClassName();

        ralnevo_Admob_Interstitial_PaidEventListener cb = new ralnevo_Admob_Interstitial_PaidEventListener();
        cb.unitId = target.unitId;
        cb.placement = target.placement;
        cb.adSource = target.adSource;
        this.target.ad.setOnPaidEventListener(cb);

        // The flags are set only after the paid listener is attached to the ad.
        target.loaded = true;
        target.loading = false;
        ralnevo_Admob_Interstitial_Wrapper.sendEvent(this.wrapper, "interstitialDidReceiveAd");
    }

    public void onAdFailedToLoad(LoadAdError error) {

        // Dropping the ad here means a failed reload leaves no earlier ad behind.
        this.target.ad = null;
        target.loading = false;
        target.loaded = false;

        JSONObject data = new JSONObject();
        try {
            data.put("ad", wrapper.placement);
            data.put("unit_id", wrapper.unitId);
            data.put("log_name", wrapper.logName);
            // Unlike the banner failure event, this sends the SDK's error code rather than its
            // message, and it has no ad_source.
            data.put("error", error.getCode());
            ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, "interstitialDidFailToReceiveAdWithError", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
