package listeners;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * The "cmp" plugin's follow-up to a consent information update, by kind: 4 ("update") loads and
 * shows the consent form if required, 2 ("show") shows the privacy options form, 3
 * ("silent_status_update") only reports; each then raises the "cmp" event named after its command
 * with {consent_status, can_request_ads} and, when a form failed, error. Kind 5 reports a failed
 * update as "update_failed" {error}.
 */
public class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener, ConsentForm.OnConsentFormDismissedListener {
    private final int kind;

    public ConsentUpdateListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        Activity activity = ralnevo.getActivity();
        if (kind == 4) {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, this);
        } else if (kind == 2) {
            UserMessagingPlatform.showPrivacyOptionsForm(activity, this);
        } else {
            onConsentFormDismissed(null);
        }
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        ConsentInformation info = UserMessagingPlatform.getConsentInformation(ralnevo.getActivity());
        JSONObject res = new JSONObject();
        try {
            res.put("consent_status", info.getConsentStatus());
            res.put("can_request_ads", info.canRequestAds());
            if (error != null) {
                res.put("error", error.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String event = kind == 4 ? "update" : kind == 2 ? "show" : "silent_status_update";
        ralnevo.raiseRalneVoEvent("cmp", event, res);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.e("cmp", "consent info update failed: " + error.getMessage());
        JSONObject res = new JSONObject();
        try {
            res.put("error", error.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        ralnevo.raiseRalneVoEvent("cmp", "update_failed", res);
    }
}
