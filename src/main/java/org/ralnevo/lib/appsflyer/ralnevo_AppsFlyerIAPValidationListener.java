/*
 * Passes purchase validation outcomes from the attribution SDK on to the game as events under the
 * "appsflyer" key; neither callback answers anything back to the SDK.
 */
package org.ralnevo.lib.appsflyer;

import android.util.Log;

import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * Registered by the "appsflyer" plugin: reports AppsFlyer's in-app purchase validation results as
 * "appsflyer" events, onValidateInApp {} or onValidateInAppFailure {error}.
 */
public class ralnevo_AppsFlyerIAPValidationListener implements AppsFlyerInAppPurchaseValidatorListener {
    @Override
    public void onValidateInApp() {
        // An empty object rather than null, so the event still carries a payload when there is no
        // data.
        ralnevo.raiseRalneVoEvent("appsflyer", "onValidateInApp", new JSONObject());
    }

    @Override
    public void onValidateInAppFailure(String error) {
        // Logged before the payload is built, so the failure is on record even if no event
        // follows.
        Log.e("appsflyer", "in-app purchase validation failed: " + error);
        JSONObject res = new JSONObject();
        try {
            res.put("error", error);
        } catch (JSONException e) {
            e.printStackTrace();
            // If the error cannot be stored, no event is raised, and the game never hears of this
            // failure.
            return;
        }
        ralnevo.raiseRalneVoEvent("appsflyer", "onValidateInAppFailure", res);
    }
}
