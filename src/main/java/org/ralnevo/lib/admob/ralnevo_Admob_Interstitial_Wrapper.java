/*
 * Holds the state of one interstitial placement: the loaded ad, its flags, the ad source and the
 * log name, plus a link back to the plugin. The load and show callbacks update these fields. They
 * raise events through the static sendEvent, which packs the placement, unit id, ad source and log
 * name into one payload.
 */
package org.ralnevo.lib.admob;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

class ralnevo_Admob_Interstitial_Wrapper {

    /**
     * Null until a load succeeds, and set back to null on load failure, on failure to show and on
     * dismissal.
     */
    public InterstitialAd ad;

    public boolean loaded;

    public boolean loading;

    /**
     * Not final and starts empty; each event payload uses the value held when the event is sent.
     */
    public String logName;
    /**
     * Lets the show callback reset the plugin's currentPlacement when the ad ends.
     */
    public final ralnevo_Admob admob;
    public final String unitId;
    public final String placement;
    public String adSource = "";

    public ralnevo_Admob_Interstitial_Wrapper(String unitId, String placement, ralnevo_Admob admob) {
        this.logName = "";
        this.unitId = unitId;
        this.admob = admob;
        this.ad = null;
        this.placement = placement;
        this.loading = false;
        this.loaded = false;
    }

    /**
     * Static and takes the wrapper explicitly, so each callback chooses which wrapper's fields go
     * into the event.
     */
    public static void sendEvent(ralnevo_Admob_Interstitial_Wrapper wrapper, String eventName) {
        JSONObject data = new JSONObject();

        try {
            data.put("ad", wrapper.placement);
            data.put("unit_id", wrapper.unitId);
            data.put("ad_source", wrapper.adSource);
            data.put("log_name", wrapper.logName);
            ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, eventName, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
