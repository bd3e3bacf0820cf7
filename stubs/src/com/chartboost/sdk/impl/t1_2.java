// Stand-in for the Chartboost SDK's renamed touch handler (t1_2): a(view, v, event); the touch is not consumed; it logs the call.
package com.chartboost.sdk.impl;

import android.util.Log;

public final class t1_2 {
    public static boolean a(w9_2 owner, android.view.View view, android.view.MotionEvent event) {
        Log.d("Chartboost", "t1_2.a " + view + " " + event);
        return false;
    }
}
