package org.galdetia.lib;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * Callbacks split out of ralnevo_GameServices. A failed snapshot request reports the load as
 * failed, as loadSnapshot does.
 */
public final class ralnevo_GameServices$6 {
    public static void onRequestFailed(JSONObject result, Exception e) {
        try {
            result.put("status", false);
        } catch (JSONException ex) {
            Log.e("game_services", "Can not write output result");
        }
        ralnevo.raiseRalneVoEvent("game_services", "onLoadDataCompleted", result);
    }
}
