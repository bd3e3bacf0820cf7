/*
 * Bridges the game-side ralnevo command layer to the AppsFlyer SDK. The host calls init once. It
 * reads the API key from the manifest meta-data and, when the key is present, initializes the SDK
 * with conversion callbacks and possibly an in-app purchase client. The "start" command later
 * starts the SDK with a key taken from its config and begins purchase observation. Every SDK
 * callback is forwarded as a ralnevo event named "appsflyer" carrying a JSONObject, and the other
 * commands map one-to-one onto SDK calls. The purchase client built in initSdk is shared with
 * startSdk and the enableTracking command, so initSdk must run before start for purchases to be
 * observed.
 */
package org.ralnevo.lib.appsflyer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.api.PurchaseClient;
import com.appsflyer.api.Store;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.appsflyer.share.CrossPromotionHelper;

import callbacks.IndexedCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

/**
 * Plugin registered under the name "appsflyer". init reads the API key from the manifest
 * meta-data, while the "start" command starts the SDK with a key passed in its config. Results
 * reach the caller as ralnevo events named "appsflyer".
 */
public class ralnevo_AppsFlyer implements ralnevo_plugin {
    /**
     * Set by initSdk. It stays null for the Amazon store, when init found no API key, or when
     * initSdk threw; startSdk and enableTracking both check for null before using it.
     */
    public PurchaseClient purchaseClient;
    /**
     * Replaced by a fresh map on each set_analytics_data command that includes "data", so keys
     * from earlier calls do not survive.
     */
    public HashMap analyticsData;

    /**
     * Guards init so the validator listener and SDK initialization run at most once. It is set
     * even when no API key was found, so a later init call will not retry.
     */
    public boolean initialized = false;

    /**
     * Copies the JSON object into a map for logEvent, and the values keep their JSON types: a
     * nested object stays a JSONObject. Any JSONException while copying logs an error and drops
     * the whole event rather than sending part of it. The method is static but still needs
     * ralnevo.getActivity() to supply a context.
     */
    public static void trackAppsFlyerEvent(String eventName, JSONObject eventValues)
    {
    	Iterator<String> keys = eventValues.keys();
    	HashMap<String, Object> map = new HashMap<String, Object>();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, eventValues.get(key));
            }
        } catch (JSONException e) {
            Log.e("cocos2d-x", "[ralnevo_AppsFlyer] a JSON error has occured in trackEvent");
            e.printStackTrace();
            return;
        }

        AppsFlyerLib.getInstance().logEvent(ralnevo.getActivity().getApplicationContext(), eventName, map);

    }

    public void initSdk(String appsflyer_api_key)
    {
        // Any exception in this block, including a failed package lookup, is logged and swallowed,
        // so the caller cannot tell whether the purchase client was created.
        try {
            // Tracking conversion stuff.
            AppsFlyerLib.getInstance().init(appsflyer_api_key, new AppsFlyerConversionListener() {
                // Conversion data is logged one attribute per line and then forwarded whole as
                // "onInstallConversionDataLoaded"; a failure raises "onInstallConversionFailure"
                // with an "error" key.
                @Override
                public void onConversionDataSuccess(Map<String, Object> conversionData) {
                    for (String attrName : conversionData.keySet()) {
                        Log.d("appsflyer", "attribute: " + attrName + " = " + conversionData.get(attrName));
                    }

                    JSONObject res = new JSONObject(conversionData);
                    ralnevo.raiseRalneVoEvent("appsflyer", "onInstallConversionDataLoaded", res);
                }

                @Override
                public void onConversionDataFail(String errorMessage) {
                    Log.d("appsflyer", "error getting conversion data: " + errorMessage);
                    JSONObject res = new JSONObject();
                    try {
                        res.put("error", errorMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    ralnevo.raiseRalneVoEvent("appsflyer", "onInstallConversionFailure", res);
                }

                // Deep-link attribution arrives as string pairs and is forwarded as
                // "onAppOpenAttribution"; failures below raise "onAppOpenAttributionFailure" with
                // an "error" key.
                @Override
                public void onAppOpenAttribution(Map<String, String> conversionData) {
                    JSONObject res = new JSONObject(conversionData);
                    ralnevo.raiseRalneVoEvent("appsflyer", "onAppOpenAttribution", res);
                }

                @Override
                public void onAttributionFailure(String errorMessage) {
                    JSONObject res = new JSONObject();
                    try {
                        res.put("error", errorMessage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    ralnevo.raiseRalneVoEvent("appsflyer", "onAppOpenAttributionFailure", res);
                }
            }, ralnevo.getActivity().getApplication());
            // Lets the SDK collect the TCF consent data stored on the device.
            AppsFlyerLib.getInstance().enableTCFDataCollection(true);
            // Flag 128 is PackageManager.GET_META_DATA, without which metaData would be null. When
            // this method is called from init, the bundle is non-null, because init only gets here
            // after reading a non-empty key from the same bundle.
            ApplicationInfo app = ralnevo.getActivity().getPackageManager().getApplicationInfo(ralnevo.getActivity().getPackageName(), 128);
            Bundle bundle = app.metaData;
            String store = bundle.getString("store", "");
            // The comparison ignores case, so "Amazon" or "AMAZON" also skip the purchase client.
            // A missing "store" entry falls back to "" and selects Google Play.
            if (store.toLowerCase(Locale.ROOT).equals("amazon".toLowerCase(Locale.ROOT))) {
                this.purchaseClient = null;
            } else {
                // Logs Google Play in-app purchases automatically against the non-sandbox
                // environment. The client is only built here and does not observe transactions
                // until startSdk runs.
                this.purchaseClient = new PurchaseClient.Builder(ralnevo.getActivity(), Store.GOOGLE)
                        .autoLogInApps(true)
                        .setSandbox(false)
                        .setInAppPurchaseEventDataSource(new IndexedCallback(this, 3))
                        .build();
            }
        } catch (Exception e) {
            Log.e("cocos2d-x", "[ralnevo_AppsFlyer] Error while starting to track events. Error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void startSdk(String appsflyer_api_key)
    {
        try {
            // Success and failure both raise "onSDKStart". The caller tells them apart by the
            // "error" key, which is present only on failure; the numeric error code is only
            // logged.
            AppsFlyerLib.getInstance().start(ralnevo.getActivity(), appsflyer_api_key, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    JSONObject res = new JSONObject();
                    ralnevo.raiseRalneVoEvent("appsflyer", "onSDKStart", res);
                }

                @Override
                public void onError(int code, String errorDesc) {
                    Log.e("cocos2d-x", "[ralnevo_AppsFlyer] Launch failed to be sent:\nError code: " + code
                            + "\nError description: " + errorDesc);
                    JSONObject res = new JSONObject();
                    try {
                        res.put("error", errorDesc);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    ralnevo.raiseRalneVoEvent("appsflyer", "onSDKStart", res);

                }
            });
            // Null when initSdk never ran or chose the Amazon store, so purchase observation
            // begins only once start is requested after a successful initSdk.
            if(this.purchaseClient != null) {
                this.purchaseClient.startObservingTransactions();
            }
        } catch (Exception e) {
            Log.e("cocos2d-x", "[ralnevo_AppsFlyer] Error while starting SDK. Error: " + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void init(Activity activity) {
        if (initialized) {
            return;
        }

        // Only NameNotFoundException is caught here, and initSdk catches its own exceptions, so a
        // missing key or a failed SDK setup still leaves initialized true.
        try {
            // Registered before the key check, so the validation listener is in place even when no
            // API key is configured.
            AppsFlyerLib.getInstance().registerValidatorListener(activity, new ralnevo_AppsFlyerIAPValidationListener());
            String appsflyer_api_key = "";
            ApplicationInfo app = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 128);
            Bundle bundle = app.metaData;
            if (bundle != null) {
                appsflyer_api_key = bundle.getString("appsflyer_api_key", "");
            }
            // An empty or absent "appsflyer_api_key" entry skips SDK initialization entirely; the
            // start command can still pass its own key afterwards.
            if (!appsflyer_api_key.isEmpty()) {
                this.initSdk(appsflyer_api_key);
            } else {
                Log.e("appsflyer", "init failed cant get api key");
            }

            initialized = true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("appsflyer", "init failed - cant get app package name");
            e.printStackTrace();
        }

    }


    @Override
    public void onStart() {}

    @Override
    public void onStop() {}

    @Override
    public void onPause() {}

    @Override
    public void onResume() {}

    @Override
    public void onDestroy() {}

    @Override
    public void onConncectionStatusChanged(boolean isConnected) {}

    @Override
    public String getName() {
        return "appsflyer";
    }

    /**
     * Dispatches on the command name. A JSON error in a required parameter returns false, while
     * unknown commands fall through to the final return true.
     */
    @Override
    public boolean callCommand(String command, JSONObject parameters, JSONObject result)
    {
        if (command.equals("start")) {
            try {
                // Expects parameters shaped like {"config": {"apikey": "..."}}. This key is
                // independent of the manifest key used by init.
                JSONObject config = parameters.getJSONObject("config");
                this.startSdk(config.getString("apikey"));
            } catch (JSONException e) {
                Log.e("cocos2d-x", "[ralnevo_AppsFlyer] a JSON error has occured");
                e.printStackTrace();
                return false;
            }

            return true;
        } else if (command.equals("trackEvent")) {
            try {
                String event_name = parameters.getString("event_name");
                // Both "event_name" and "event_values" are required. The log line below runs only
                // after the event was handed to trackAppsFlyerEvent.
                JSONObject event_values = parameters.getJSONObject("event_values");
                trackAppsFlyerEvent(event_name, event_values);
                Log.d("cocos2d-x", "[ralnevo_AppsFlyer] tracking event :" + event_name+ " with parameters " + event_values);
            } catch (JSONException e) {
                Log.e("cocos2d-x", "[ralnevo_AppsFlyer] a JSON error has occured");
                e.printStackTrace();
                return false;
            }

            return true;
        } else if (command.equals("enableTracking")) {
            try {
                // "enable": false makes stopTracking true, which halts purchase observation and
                // then calls stop(true). "enable": true only calls stop(false).
                Boolean stopTracking = !parameters.getBoolean("enable");
                if(stopTracking) {
                    if (this.purchaseClient != null) {
                        this.purchaseClient.stopObservingTransactions();
                    }
                }

                AppsFlyerLib.getInstance().stop(stopTracking, ralnevo.getActivity());

                Log.d("cocos2d-x", "[ralnevo_AppsFlyer] enableTracking: stopTracking value:" + stopTracking.toString());
            } catch (JSONException e) {
                Log.e("cocos2d-x", "[ralnevo_AppsFlyer] a JSON error has occured");
                e.printStackTrace();
                return false;
            }

            return true;
        } else if(command.equals("setCustomerUserId")) {
            try {
                String id = parameters.getString("id");
                AppsFlyerLib.getInstance().setCustomerUserId(id);
            } catch (JSONException e) {
                Log.e("cocos2d-x", "[ralnevo_AppsFlyer] a JSON error has occured");
                e.printStackTrace();
                return false;
            }

            return true;
        } else if (command.equals("set_analytics_data")) {
            try{
                // Without a "data" key the command succeeds and leaves analyticsData unchanged.
                // Each value is read with getString.
                if (parameters.has("data")) {
                    JSONObject data = parameters.getJSONObject("data");
                    String id;
                    Iterator<String> keys = data.keys();
                    analyticsData = new HashMap();
                    while (keys.hasNext()) {
                        id = keys.next();
                        analyticsData.put(id, data.getString(id));
                    }
                }
                return true;
            } catch (JSONException e) {
                Log.e("cocos2d-x", "[ralnevo_AppsFlyer] a JSON error has occured");
                e.printStackTrace();
                return false;
            }

        } else if (command.equals("getAppsFlyerUID")) {
            try {
                // The UID is written into result under "appsflyer_uid", so the caller reads it
                // synchronously from the result object.
                result.put("appsflyer_uid", AppsFlyerLib.getInstance().getAppsFlyerUID(ralnevo.getActivity().getApplicationContext()));
                return true;
            } catch (JSONException e) {
                Log.e("cocos2d-x", "[ralnevo_AppsFlyer] a JSON error has occured");
                e.printStackTrace();
                return false;
            }

        } else if (command.equals("logAndOpenStore")){
            String app_id = null;
            String campaign = null;
            Map<String, String> storeParameters = null;
            // missing fields are reported but the store is still opened
            try {
                // A failure on app_id also leaves campaign and the store parameters null, since
                // the later reads are skipped. logAndOpenStore is then called with whatever was
                // read.
                app_id = parameters.getString("app_id");
                campaign = parameters.getString("campaign");
                if (parameters.has("parameters")) {
                    JSONObject storeParams = parameters.getJSONObject("parameters");
                    storeParameters = new HashMap<String, String>();
                    String id;
                    Iterator<String> keys = storeParams.keys();
                    while (keys.hasNext()) {
                        id = keys.next();
                        storeParameters.put(id, storeParams.getString(id));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            CrossPromotionHelper.logAndOpenStore(ralnevo.getActivity().getApplication(), app_id, campaign, storeParameters);

            return true;

        } else if (command.equals("setDebug")) {
            try {
                // "value" must be a boolean; if it is missing or of another type, the command
                // returns false.
                boolean value = parameters.getBoolean("value");
                AppsFlyerLib.getInstance().setDebugLog(value);
            } catch (JSONException e) {
                Log.e("cocos2d-x", "[ralnevo_AppsFlyer] a JSON error has occured");
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }


    @Override
    public boolean onActivityResult (int requestCode, int resultCode, Intent data){
        return false;
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

}
