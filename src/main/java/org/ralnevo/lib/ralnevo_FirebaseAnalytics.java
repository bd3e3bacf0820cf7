/*
 * Connects Firebase Analytics to the ralnevo plugin interface. init sets up the default app
 * instance and the firebaseAnalytics field that most commands use, so it must run before them.
 * onStart starts two asynchronous lookups, the app instance id and the installation token, whose
 * listeners store results in fields that "getId" and "getToken" later read. callCommand maps
 * commands to logging events, user properties, tracking, user id and consent; setPurposeConsents2
 * turns a string of 0/1 purpose flags into four consent settings, and logEvent converts JSON
 * params into a typed Bundle.
 */
package org.ralnevo.lib;

import analytics.BackgroundExecutor;
import analytics.ConsentStatus;
import analytics.ConsentType;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import dynamiclinks.DynamicLinksService;

import firebaseapp.AppInstance;

import installations.InstallationToken;
import installations.InstallationsApi;
import installations.InstallationsClient;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

public class ralnevo_FirebaseAnalytics implements ralnevo_plugin {
    /**
     * Set by init so repeated init calls skip setup.
     */
    public boolean initialized;
    /**
     * Assigned in init; commands other than init, getToken, getId and enableTracking dereference
     * it.
     */
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Filled asynchronously by onStart's success listener; null until then.
     */
    public String appInstanceId;
    /**
     * Filled asynchronously by the token fetch in onStart; null until it succeeds.
     */
    public String installationToken;

    @Override
    public void onStart() {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ralnevo.getActivity());
        // the app instance id is requested on the executor shared by all FirebaseAnalytics instances
        Task appInstanceIdTask;
        try {
            BackgroundExecutor executor;
            // Locking on the class lets concurrent callers create the shared executor only once
            // and then reuse it.
            synchronized (FirebaseAnalytics.class) {
                if (firebaseAnalytics.executor == null) {
                    firebaseAnalytics.executor = new BackgroundExecutor(0, 1, 30L, TimeUnit.SECONDS, new ArrayBlockingQueue<>(100));
                }
                executor = firebaseAnalytics.executor;
            }
            appInstanceIdTask = Tasks.call(executor, new AppInstanceIdCall(firebaseAnalytics, 2));
        } catch (RuntimeException e) {
            firebaseAnalytics.measurement.zza(5, "Failed to schedule task for getAppInstanceId", null, null, null);
            appInstanceIdTask = Tasks.forException(e);
        }
        appInstanceIdTask.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String appInstanceIdResponse) {
                // Runs on success only; this field is what the "getId" command returns.
                appInstanceId = appInstanceIdResponse;
                Log.d("firebase_analytics", "Got app_instance_id: " + appInstanceId);
            }
        });

        Object firebaseInstallation = InstallationsClient.lock;
        AppInstance firebaseApp = AppInstance.getDefault();
        Preconditions.checkArgument(true, "Null is not a valid value of FirebaseApp.");
        ((InstallationsClient)firebaseApp.getComponent(InstallationsApi.class))
                .fetchToken()
                .addOnSuccessListener(new OnSuccessListener<InstallationToken>() {
                    @Override
                    public void onSuccess(InstallationToken tokenResult) {
                        installationToken = tokenResult.token;
                        Log.d("firebase_analytics", "Got installation_token: " + installationToken);
                    }
                });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean callCommand(String commandName, JSONObject eventData, JSONObject returData) {
        boolean result = true;
        try {
            // Does nothing and returns true; the real setup happens in init(Activity).
            if(commandName.equals("init")) {
            } else if(commandName.equals("logEvent")) {
                // Both event_name and params are required; a missing key goes to the outer catch
                // and the command returns false.
                final String eventName = eventData.getString("event_name");
                final JSONObject params = eventData.getJSONObject("params");
                logEvent(eventName,params);
            } else if(commandName.equals("setUserProperty")) {
                final JSONObject params = eventData.getJSONObject("params");
                try {
                    // Every value is applied as a string; the loop stops at the first unreadable
                    // value, leaving earlier properties already applied.
                    Iterator<String> keys = params.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = params.getString(key);
                        firebaseAnalytics.measurement.zzb(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    result = false;
                }
            } else if(commandName.equals("getToken")) {
                // Before the onStart lookups finish, the field is null, and putting null into a
                // JSONObject removes the key, so "token" or "id" is then absent.
                returData.put("token", installationToken);
            } else if(commandName.equals("getId")) {
                returData.put("id", appInstanceId);
            } else if(commandName.equals("enableTracking")) {
                try {
                    final boolean enable = eventData.getBoolean("enable");
                    // Looks the instance up again instead of using the field set by init.
                    FirebaseAnalytics.getInstance(ralnevo.getActivity()).measurement.zza(Boolean.valueOf(enable));
                }catch (JSONException e) {
                    e.printStackTrace();
                    result = false;
                }
            } else if(commandName.equals("setUserId")) {
                // A missing user_id throws a JSONException here, caught below, so the command
                // returns false.
                String userId = eventData.getString("user_id");
                if(userId==null) {
                    result = false;
                } else {
                    firebaseAnalytics.measurement.zzd(userId);
                }
            } else if(commandName.equals("setPurposeConsents")) {
                String consents = eventData.getString("consents");
                return setPurposeConsents2(consents);
            }
        }
        catch(JSONException jsonException) {
            jsonException.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Returns false only for a null string; otherwise it applies consent and returns true. Each
     * regex must match the whole string, and any character other than 0 or 1 makes all three flags
     * false, as does an empty string.
     */
    public boolean setPurposeConsents2(String purposeConsents) {
        if(purposeConsents!=null) {
            Log.d("firebase_analytics", "setPurposeConsents(" + purposeConsents + ")");
            // Worked example: for "1101", storage is true (starts with 1), access is true (second
            // char is 1), and ads personalization is false because the third and fourth chars must
            // both be 1; "1111" grants all three.
            boolean personalInfoStorage = purposeConsents.matches("^1[01]*");
            boolean personalInfoAccess = purposeConsents.matches("^[01]{1}1[01]*");
            boolean adsPersonalization = purposeConsents.matches("^[01]{2}11[01]*");

            Map<ConsentType, ConsentStatus> consentSettingsMap = new EnumMap<>(ConsentType.class);

            consentSettingsMap.put(ConsentType.AD_STORAGE, personalInfoStorage ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
            consentSettingsMap.put(ConsentType.AD_USER_DATA, personalInfoAccess ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
            consentSettingsMap.put(ConsentType.AD_PERSONALIZATION, adsPersonalization ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
            // Analytics storage is denied whatever the input string says.
            consentSettingsMap.put(ConsentType.ANALYTICS_STORAGE, ConsentStatus.DENIED);

            Log.d("firebase_analytics","consentMap: "
                    + consentSettingsMap.toString());

            // consent settings are passed to analytics as "granted"/"denied" strings
            Bundle consentBundle = new Bundle();
            // All four keys were put above, so every status is non-null and each of the four
            // bundle keys gets exactly one value.
            ConsentStatus adStorageStatus = consentSettingsMap.get(ConsentType.AD_STORAGE);
            if (adStorageStatus != null) {
                switch (adStorageStatus) {
                    case GRANTED:
                        consentBundle.putString("ad_storage", "granted");
                        break;
                    case DENIED:
                        consentBundle.putString("ad_storage", "denied");
                        break;
                }
            }
            ConsentStatus analyticsStorageStatus = consentSettingsMap.get(ConsentType.ANALYTICS_STORAGE);
            if (analyticsStorageStatus != null) {
                switch (analyticsStorageStatus) {
                    case GRANTED:
                        consentBundle.putString("analytics_storage", "granted");
                        break;
                    case DENIED:
                        consentBundle.putString("analytics_storage", "denied");
                        break;
                }
            }
            ConsentStatus adUserDataStatus = consentSettingsMap.get(ConsentType.AD_USER_DATA);
            if (adUserDataStatus != null) {
                switch (adUserDataStatus) {
                    case GRANTED:
                        consentBundle.putString("ad_user_data", "granted");
                        break;
                    case DENIED:
                        consentBundle.putString("ad_user_data", "denied");
                        break;
                }
            }
            ConsentStatus adPersonalizationStatus = consentSettingsMap.get(ConsentType.AD_PERSONALIZATION);
            if (adPersonalizationStatus != null) {
                switch (adPersonalizationStatus) {
                    case GRANTED:
                        consentBundle.putString("ad_personalization", "granted");
                        break;
                    case DENIED:
                        consentBundle.putString("ad_personalization", "denied");
                        break;
                }
            }

            // The finished four-key bundle is handed to measurement.zzc in a single call.
            firebaseAnalytics.measurement.zzc(consentBundle);
            return true;
        } else {
            return false;
        }

    }

    @Override
    public String getName() {
        return "firebase_analytics";
    }

    @Override
    public void init(Activity activity) {
        if(!initialized) {
            AppInstance.initialize(activity);
            firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            DynamicLinksService.getInstance();

            initialized = true;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
        
    }

    @Override
    public void onDestroy() {
        
    }

    @Override
    public void onConncectionStatusChanged(boolean b) {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onResume() {

    }

    /**
     * Converts each JSON param to a typed Bundle entry and logs the event. Examples: "3.5"
     * contains a dot and parses, so it becomes a double 3.5; 7 has no dot, so getLong stores long
     * 7; "abc" makes getLong throw, optDouble gives NaN, so it is stored as the string "abc"; true
     * follows that same path and becomes the string "true".
     */
    public void logEvent(String eventName, JSONObject eventParams) {
        Bundle bundle = new Bundle();

        for (Iterator<String> iter = eventParams.keys(); iter.hasNext();) {
            String name = iter.next();
            try {
                // A dotted value is tried as a double first so that fractions are not truncated by
                // getLong.
                if(eventParams.optString(name).contains(".")) {
                    double valueAsDouble = eventParams.optDouble(name);
                    if(!Double.valueOf(valueAsDouble).isNaN()) {
                        bundle.putDouble(name, valueAsDouble);
                        continue;
                    }
                }
                bundle.putLong(name, eventParams.getLong(name));
            } catch (JSONException e) {
                // When getLong fails, the value is tried as a double once more and otherwise
                // stored as its string form.
                double valueAsDouble = eventParams.optDouble(name);
                Double valueAsDoubleDouble = Double.valueOf(valueAsDouble);
                String valueAsString = eventParams.optString(name);
                if(!valueAsDoubleDouble.isNaN()) {
                    bundle.putDouble(name, valueAsDouble);
                    continue;
                }
                if (valueAsString!=null) {
                    bundle.putString(name, valueAsString);
                    continue;
                }
                Log.e("ralnevo_firebase", "unable to transform json to bundle " + name);
                // Records the name of the key that could not be converted under the fixed key
                // err_key.
                bundle.putString("err_key", name);
                continue;
            }
        }
        // The whole bundle is sent in one call, after every param has been converted.
        firebaseAnalytics.measurement.zza(eventName, bundle);
    }
}
