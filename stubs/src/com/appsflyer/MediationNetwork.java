// Stand-in for the AppsFlyer SDK's mediation network names (com.appsflyer.MediationNetwork).
package com.appsflyer;

public enum MediationNetwork {
    GOOGLE_ADMOB
}
