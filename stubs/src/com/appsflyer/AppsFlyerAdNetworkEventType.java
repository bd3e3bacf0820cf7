// Stand-in for the AppsFlyer SDK's ad types (com.appsflyer.AppsFlyerAdNetworkEventType).
package com.appsflyer;

public enum AppsFlyerAdNetworkEventType {
    BANNER,
    INTERSTITIAL,
    REWARDED
}
