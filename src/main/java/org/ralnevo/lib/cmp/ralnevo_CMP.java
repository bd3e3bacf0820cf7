/*
 * Tracks TCF consent through Google's User Messaging Platform and the IABTCF_PurposeConsents
 * string in the default shared preferences. init fetches the ConsentInformation, registers this
 * plugin as a preference listener and applies any stored purpose string. Later changes to that key
 * reapply it, keeping the static consentsGranted and consentMode in step with storage. Commands
 * either start a UMP consent-info request, whose success listener depends on the command, or read
 * the current state into result under "value".
 */
package org.ralnevo.lib.cmp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import listeners.ConsentUpdateListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

public class ralnevo_CMP implements ralnevo_plugin
                                        , SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * IAB TCF preference key holding one character per purpose, '1' for consent and '0' for none.
     */
    private static final String TCF_PURPOSE_CONSENTS_KEY = "IABTCF_PurposeConsents";
    /**
     * Sentinel default for getString; a stored value equal to "NONE" is treated the same as no
     * value.
     */
    private static final String NONE_CONSENTS = "NONE";

    /**
     * Static, so it is shared by every instance and readable without one. Only
     * applyPurposeConsents writes it.
     */
    public static boolean consentsGranted = false;
    public static TCFConsentMode consentMode = TCFConsentMode.TCFConsentModeUnknown;

    /**
     * get_consent_mode returns the ordinal, so reordering these constants changes the numbers
     * callers see: Unknown 0, Full 1, Partial 2, Reject 3.
     */
    public enum TCFConsentMode {
        TCFConsentModeUnknown,  // not initialized yet
        TCFConsentModeFull,     // user accepted everything
        TCFConsentModePartial,  // user has some specific consents/preferences
        TCFConsentModeReject,   // user rejected everything
    }

    public ConsentInformation consentInformation;

    /**
     * Strings shorter than four characters, including "", reset the state to Unknown and not
     * granted. Otherwise the first character picks Full or Reject, and any character that differs
     * from it turns the mode Partial. For example, "1111" gives Full and granted, "1011" gives
     * Partial and granted, "1101" gives Partial but not granted, and "0000" gives Reject.
     */
    public static void applyPurposeConsents(String purposeConsents)
    {
        if (purposeConsents.length() >= 4) {
            boolean hasConsent = purposeConsents.charAt(0) == '1';

            // enable only if basic consents are accepted
            consentsGranted = hasConsent &&
                    purposeConsents.charAt(2) == '1' && purposeConsents.charAt(3) == '1';
            TCFConsentMode mode = hasConsent ? TCFConsentMode.TCFConsentModeFull : TCFConsentMode.TCFConsentModeReject;
            if (purposeConsents.contains(hasConsent ? "0" : "1")) { // mixed values - user selected list
                mode = TCFConsentMode.TCFConsentModePartial;
            }
            consentMode = mode;
        } else {
            consentsGranted = false;
            consentMode = TCFConsentMode.TCFConsentModeUnknown;
        }
    }

    /**
     * The success listener varies with the calling command, while the failure listener is always
     * ConsentUpdateListener(5). consentInformation must already have been set by init.
     */
    public void requestConsentUpdate(ConsentInformation.OnConsentInfoUpdateSuccessListener successListener) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation.requestConsentInfoUpdate(
                ralnevo.getActivity(),
                params,
                successListener,
                new ConsentUpdateListener(5));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (TCF_PURPOSE_CONSENTS_KEY.contentEquals(key)) {
            String purposeConsents = PreferenceManager.getDefaultSharedPreferences(ralnevo.getActivity())
                    .getString(TCF_PURPOSE_CONSENTS_KEY, NONE_CONSENTS);
            // As in init, NONE_CONSENTS means no stored string: back to Unknown, not granted.
            applyPurposeConsents(NONE_CONSENTS.contentEquals(purposeConsents) ? "" : purposeConsents);
        }
    }

    @Override
    public void init(Activity activity) {
        // Must run before any command, since requestConsentUpdate and several queries dereference
        // consentInformation.
        consentInformation = UserMessagingPlatform.getConsentInformation(ralnevo.getActivity());


        PreferenceManager.getDefaultSharedPreferences(ralnevo.getActivity())
                .registerOnSharedPreferenceChangeListener(this);

        String purposeConsents = PreferenceManager.getDefaultSharedPreferences(ralnevo.getActivity())
                .getString(TCF_PURPOSE_CONSENTS_KEY, NONE_CONSENTS);

        // With no stored string the statics keep their defaults: Unknown and not granted.
        if (!NONE_CONSENTS.contentEquals(purposeConsents)) {
            applyPurposeConsents(purposeConsents);
        }
    }

    @Override
    public boolean callCommand(String key, JSONObject parameters, JSONObject result) {
        try
        {
            if(key.equals("silent_status_update"))
            {
                Log.d("cmp", "_silent_status_update()");
                requestConsentUpdate(new ConsentUpdateListener(3));
                return true;
            }
            if(key.equals("update"))
            {
                Log.d("cmp", "_update()");
                requestConsentUpdate(new ConsentUpdateListener(4));
                return true;
            }
            if(key.equals("show"))
            {
                Log.d("cmp", "_show()");
                requestConsentUpdate(new ConsentUpdateListener(2));
                return true;
            }
            if(key.equals("can_request_ads"))
            {
                result.put("value", consentInformation.canRequestAds());

                return true;
            }
            
            if(key.equals("is_privacy_options_required"))
            {
                // Derived from consentsGranted rather than from UMP. It is therefore true whenever
                // the first, third and fourth purposes are not all consented, or when no string is
                // stored.
                result.put("value", !consentsGranted);

                return true;
            }
            if(key.equals("get_consent_status"))
            {
                result.put("value", consentInformation.getConsentStatus());
                
                return true;
            }
            if(key.equals("get_consent_mode"))
            {
                result.put("value", consentMode.ordinal());

                return true;
            }
            if(key.equals("get_purpose_consents"))
            {
                String purposeConsents = PreferenceManager.getDefaultSharedPreferences(ralnevo.getActivity()).getString(TCF_PURPOSE_CONSENTS_KEY, NONE_CONSENTS);
                // When nothing is stored, "value" is left out of result rather than being set to a
                // placeholder.
                if (!NONE_CONSENTS.equals(purposeConsents))
                {
                    result.put("value", purposeConsents);
                }

                return true;
            }
            if(key.equals("reset"))
            {
                // Resets UMP's consent state through a fresh lookup. The static fields change only
                // through the preference listener.
                UserMessagingPlatform.getConsentInformation(ralnevo.getActivity()).reset();
                return true;
            }
        }
        catch (JSONException e)
        {
            Log.e("cmp", "JSON error has occured");
            e.printStackTrace();
            return false;
        }

        // Unrecognised commands return false.
        return false;
    }
    
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
    
    @Override
    public boolean onBackPressed() {
        return false;
    }
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void onStop() {
    }
    
    @Override
    public void onPause() {
    }
    
    @Override
    public void onResume() {
    }
    
    @Override
    public void onDestroy() {
    }
    
    @Override
    public void onConncectionStatusChanged(boolean connected) {
    }
    
    @Override
    public String getName() {
        return "cmp";
    }
}
