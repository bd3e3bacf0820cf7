// Stand-in for the Chartboost SDK's renamed success forwarder (w1_2): a(receiver, data); it logs the call.
package com.chartboost.sdk.impl;

import android.util.Log;

public final class w1_2 {
    public static void a(app.adapters.SuccessReceiver receiver, Object data) {
        Log.d("Chartboost", "w1_2.a " + data);
    }
}
