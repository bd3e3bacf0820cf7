package org.ralnevo.lib.admob;

import com.google.android.gms.ads.rewarded.RewardedAd;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * Holds the state of one rewarded placement. The load and fullscreen callbacks set and clear
 * loading, loaded and rewardedAd.
 */
class ralnevo_Admob_Rewarded_Wrapper {
    public final String adUnitId;
    public final String placement;
    public RewardedAd rewardedAd;
    public boolean loading;
    public boolean loaded;
    public final ralnevo_Admob admob;
    /**
     * Stays empty until a load succeeds, so events raised before that report an empty ad_source.
     */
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
     * If any put fails, the event is dropped rather than raised with partial data.
     */
    public static void raiseRewardedEvent(ralnevo_Admob_Rewarded_Wrapper wrapper, String event) {
        JSONObject json = new JSONObject();
        try {
            json.put("ad", wrapper.placement);
            json.put("unit_id", wrapper.adUnitId);
            json.put("ad_source", wrapper.adSource);
            ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, event, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
