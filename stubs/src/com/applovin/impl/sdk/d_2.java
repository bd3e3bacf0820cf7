// Stand-in for the AppLovin SDK's renamed ad renderer host (d_2): d(host, renderer) takes a renderer; it logs the call.
package com.applovin.impl.sdk;

import android.util.Log;

public final class d_2 {
    public static void d(d_2 host, c_2.a_2 renderer) {
        Log.d("AppLovin", "d_2.d " + renderer);
    }
}
