// Stand-in for the AppLovin SDK's renamed ad (b_2): V(ad, task) hands on a task for
// the ad; it logs the call and gives Unit.
package com.applovin.impl.sdk.ad;

import android.util.Log;

public final class b_2 {
    public static Object V(e_2 ad, com.applovin.impl.tl task) {
        Log.d("AppLovin", "b_2.V " + task);
        return kotlin.Unit.INSTANCE;
    }
}
