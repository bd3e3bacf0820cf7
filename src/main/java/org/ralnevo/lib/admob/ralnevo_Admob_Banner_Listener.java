/*
 * Receives AdMob banner callbacks for one placement, tracks its loaded and loading flags, and
 * turns each callback into a host event tagged with the placement and ad source. On a successful
 * load it reads the mediation adapter name from the AdView's response info. It then attaches a new
 * paid-event listener that carries the unit id, placement and that source. ralnevo_Admob.onDestroy
 * also resets the two flags from outside.
 */
package org.ralnevo.lib.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

class ralnevo_Admob_Banner_Listener extends AdListener {

    /**
     * Set true only in onAdLoaded; cleared by a failed load and by ralnevo_Admob.onDestroy.
     */
    public boolean loaded = false;

    /**
     * Cleared by both load outcomes and by onDestroy; this class never sets it to true.
     */
    public boolean loading = false;

    public final String unitId;

    public final String placement;

    public final AdView adView;

    /**
     * Stays empty until the first successful load, so events raised before then carry an empty
     * ad_source.
     */
    public String adSource = "";

    public ralnevo_Admob_Banner_Listener(String unitId, String placement, AdView adView) {
        this.unitId = unitId;
        this.placement = placement;
        this.adView = adView;
        this.loading = false;
        this.loaded = false;
    }

    /**
     * The payload holds only the placement and ad source; unlike the interstitial events, it has
     * no unit id.
     */
    public final void sendEvent(String eventName) {

        JSONObject data = new JSONObject();

        try {
            data.put("ad", placement);
            data.put("ad_source", adSource);
            ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, eventName, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        sendEvent("adViewOnClick");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        sendEvent("adViewDidDismissScreen");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);

        loaded = false;
        loading = false;

        JSONObject data = new JSONObject();

        try {
            data.put("ad", placement);
            // The failure event carries the SDK's error message, and ad_source is left out.
            data.put("error", error.getMessage());
            ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, "adViewDidFailToReceiveAdWithError", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        loaded = true;
        loading = false;

        // adSource is assigned before the paid listener is built because the listener copies it.
        // Each later load replaces both the source and the listener.
        ResponseInfo responseInfo = adView.getResponseInfo();
        adSource = responseInfo.getMediationAdapterClassName();
        ralnevo_Admob_Banner_PaidEventListener cb = new ralnevo_Admob_Banner_PaidEventListener();
        cb.unitId = unitId;
        cb.placement = placement;
        cb.adSource = adSource;
        adView.setOnPaidEventListener(cb);
        sendEvent("adViewDidReceiveAd");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        sendEvent("adViewWillPresentScreen");
    }

}
