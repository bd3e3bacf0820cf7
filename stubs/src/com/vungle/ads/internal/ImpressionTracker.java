// Stand-in for the Vungle SDK's ImpressionTracker: a(tracker) is its pre-draw check; drawing goes on; it logs the call.
package com.vungle.ads.internal;

import android.util.Log;

public final class ImpressionTracker {
    public static boolean a(ImpressionTracker tracker) {
        Log.d("Vungle", "ImpressionTracker.a " + tracker);
        return true;
    }
}
