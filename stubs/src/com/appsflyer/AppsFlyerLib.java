// Stand-in for the AppsFlyer SDK's entry point (com.appsflyer.AppsFlyerLib): attribution is an
// outside service that is not rebuilt. Calls are logged.
package com.appsflyer;

import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void logAdRevenue(AFAdRevenueData data, Map<String, Object> additionalParameters) {
        Log.d("AppsFlyerLib", "logAdRevenue " + data + " " + additionalParameters);
    }
}
