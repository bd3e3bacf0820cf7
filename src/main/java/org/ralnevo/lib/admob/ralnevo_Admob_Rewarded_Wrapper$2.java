package org.ralnevo.lib.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * Fullscreen callback for one wrapper. Dismissal and show failure both drop the ad and reset the
 * flags, so a new load is needed before the next show.
 */
class ralnevo_Admob_Rewarded_Wrapper$2 extends FullScreenContentCallback {
    public final ralnevo_Admob_Rewarded_Wrapper wrapper;

    public ralnevo_Admob_Rewarded_Wrapper$2(ralnevo_Admob_Rewarded_Wrapper wrapper) {
        this.wrapper = wrapper;
    }

    /** Called when ad is dismissed. */
    @Override
    public final void onAdDismissedFullScreenContent() {
        wrapper.rewardedAd = null;
        wrapper.loading = false;
        wrapper.loaded = false;
        // Clears the value held on the shared admob object, not just this wrapper's own state.
        wrapper.admob.mediationVersion = "";

        ralnevo_Admob_Rewarded_Wrapper.raiseRewardedEvent(wrapper, "onRewardedVideoAdClosed");
    }

    /** Called when ad fails to show and enter fullscreen mode. */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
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
        // Only raises an event. The ad stays held until it is dismissed or fails to show.
        ralnevo_Admob_Rewarded_Wrapper.raiseRewardedEvent(wrapper, "onRewardedVideoAdOpened");
    }
}
