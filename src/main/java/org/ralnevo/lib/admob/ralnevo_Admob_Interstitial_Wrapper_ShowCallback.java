/*
 * Relays interstitial full-screen callbacks to the host as events and resets the target wrapper
 * when the ad ends. Dismissal and failure to show both drop the ad, clear the flags and empty the
 * plugin's currentPlacement, so the placement needs a new load before it has an ad again. The
 * presenting event is built from wrapper; every other event uses target.
 */
package org.ralnevo.lib.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

class ralnevo_Admob_Interstitial_Wrapper_ShowCallback extends FullScreenContentCallback {

    private final ralnevo_Admob_Interstitial_Wrapper wrapper;

    private final ralnevo_Admob_Interstitial_Wrapper target;

    public ralnevo_Admob_Interstitial_Wrapper_ShowCallback(ralnevo_Admob_Interstitial_Wrapper wrapper, ralnevo_Admob_Interstitial_Wrapper target) {
        this.wrapper = wrapper;
        this.target = target;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        JSONObject data = new JSONObject();

        try {
            data.put("ad", target.placement);
            data.put("unit_id", target.unitId);
            data.put("ad_source", target.adSource);
            ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, "interstitialOnClick", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        ralnevo_Admob_Interstitial_Wrapper.sendEvent(wrapper, "interstitialWillPresentScreen");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError e) {
        // State is cleared before the event is raised, so the wrapper already reads as unloaded
        // when the event is sent.
        target.ad = null;
        target.loading = false;
        target.loaded = false;
        target.admob.currentPlacement = "";
        ralnevo_Admob_Interstitial_Wrapper.sendEvent(target, "interstitialDidFailToPresentScreen");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Same reset as a failed show, followed by the dismissal event.
        target.ad = null;
        target.loading = false;
        target.loaded = false;
        target.admob.currentPlacement = "";
        ralnevo_Admob_Interstitial_Wrapper.sendEvent(target, "interstitialDidDismissScreen");
    }
}
