// Stand-in for AppsFlyer's purchase connector for Play Billing: a(connector, result, purchases)
// takes the queried purchases; it logs them.
package com.appsflyer.internal.connectors;

import android.util.Log;

import java.util.List;

public final class GoogleConnector {
    public static void a(GoogleConnector connector, y2.e_2 result, List purchases) {
        Log.d("AppsFlyer", "GoogleConnector purchases " + result + " " + purchases);
    }
}
