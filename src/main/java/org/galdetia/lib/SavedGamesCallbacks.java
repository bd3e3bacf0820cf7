package org.galdetia.lib;

import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * Saved-game callbacks of ralnevo_GameServices: a failed snapshot request ends the load with
 * status false, and the saved-games picker is started for its result.
 */
final class SavedGamesCallbacks {
    private SavedGamesCallbacks() {
    }

    static void onRequestFailed(JSONObject result, Exception exception) {
        Log.e(ralnevo_GameServices.SDK_KEY, "Error while requesting snapshots: " + exception);
        try {
            result.put("status", false);
        } catch (JSONException ex) {
            Log.e(ralnevo_GameServices.SDK_KEY, "Can not write output result");
        }
        ralnevo.raiseRalneVoEvent(ralnevo_GameServices.SDK_KEY, ralnevo_GameServices.ON_LOAD_DATA_COMPLETED_KEY, result);
    }

    static void startIntentActivity(Intent intent) {
        ralnevo.getActivity().startActivityForResult(intent, ralnevo_GameServices.RC_SAVED_GAMES);
    }

    static void onIntentFailed(Exception exception) {
        Log.e(ralnevo_GameServices.SDK_KEY, "Can not get the intent: " + exception);
    }
}
