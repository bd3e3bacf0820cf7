// Stand-in for the AppsFlyer SDK's entry point (com.appsflyer.AppsFlyerLib): attribution is an
// outside service that is not rebuilt. Calls are logged; logged events are kept, in order. start
// answers on the main thread: it fails without a dev key or a network, else it reports an organic
// install (first launch once per install) and, for an activity opened by a link, that link. Once
// stopped, it neither starts nor logs.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    /**
     * Not in the SDK, which keeps no such list: each logged event as its name plus its values
     * sorted by key, in call order, guarded by locking on the list.
     */
    public final List<String> events = new ArrayList<>();
    public AppsFlyerConversionListener conversionListener;
    public AppsFlyerInAppPurchaseValidatorListener validatorListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /**
     * Only logs here; the AppsFlyer SDK reports the revenue to its servers.
     */
    public void logAdRevenue(AFAdRevenueData data, Map<String, Object> additionalParameters) {
        Log.d("AppsFlyerLib", "logAdRevenue " + data + " " + additionalParameters);
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Log.d("AppsFlyerLib", "init " + devKey);
        conversionListener = listener;
        return this;
    }

    public void enableTCFDataCollection(boolean enable) {
        Log.d("AppsFlyerLib", "enableTCFDataCollection " + enable);
    }

    public void registerValidatorListener(Context context, AppsFlyerInAppPurchaseValidatorListener listener) {
        validatorListener = listener;
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        SharedPreferences prefs = prefs(context);
        boolean firstLaunch = !prefs.getBoolean("launched", false);
        boolean stopped = prefs.getBoolean("stopped", false);
        String link = context instanceof Activity ? ((Activity) context).getIntent().getDataString() : null;
        AppsFlyerConversionListener conversion = conversionListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (devKey == null || devKey.isEmpty() || stopped || !online) {
                String error = stopped ? "SDK is stopped" : online ? "dev key is missing" : "network unavailable";
                listener.onError(online ? 41 : 40, error);
                if (conversion != null && !online) {
                    conversion.onConversionDataFail(error);
                    if (link != null) {
                        conversion.onAttributionFailure(error);
                    }
                }
                return;
            }
            prefs.edit().putBoolean("launched", true).apply();
            listener.onSuccess();
            if (conversion != null) {
                Map<String, Object> data = new HashMap<>();
                // Always organic here; the SDK reports the attribution its servers found.
                data.put("af_status", "Organic");
                data.put("is_first_launch", firstLaunch);
                conversion.onConversionDataSuccess(data);
                if (link != null) {
                    Map<String, String> attribution = new HashMap<>();
                    attribution.put("link", link);
                    conversion.onAppOpenAttribution(attribution);
                }
            }
        });
    }

    public void stop(boolean stop, Context context) {
        prefs(context).edit().putBoolean("stopped", stop).apply();
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        if (prefs(context).getBoolean("stopped", false)) {
            return;
        }
        String event = name + " " + new TreeMap<>(values);
        synchronized (events) {
            events.add(event);
        }
        Log.d("AppsFlyerLib", "logEvent " + event);
    }

    public void setCustomerUserId(String id) {
        Log.d("AppsFlyerLib", "setCustomerUserId " + id);
    }

    public void setDebugLog(boolean debug) {
        Log.d("AppsFlyerLib", "setDebugLog " + debug);
    }

    /** The install's id: made on the first call and kept in the app's storage. */
    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = prefs(context);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new Random().nextLong());
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
    }
}
