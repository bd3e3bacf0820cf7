// Stand-in for the Chartboost SDK's renamed visibility tracker (wb_2): f(tracker) is its pre-draw check; drawing goes on; it logs the call.
package com.chartboost.sdk.impl;

import android.util.Log;

public final class wb_2 {
    public static boolean f(wb_2 tracker) {
        Log.d("Chartboost", "wb_2.f " + tracker);
        return true;
    }
}
