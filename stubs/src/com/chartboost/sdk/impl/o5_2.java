// Stand-in for the Chartboost SDK's renamed view (o5_2): a(view, clicked) is its click handler; it logs the call.
package com.chartboost.sdk.impl;

import android.util.Log;

public final class o5_2 {
    public static void a(o5_2 owner, android.view.View view) {
        Log.d("Chartboost", "o5_2.a " + view);
    }
}
