// Stand-in for Fyber's ad manager (com.fyber.inneractive.sdk.external.InneractiveAdManager): logs the choice.
package com.fyber.inneractive.sdk.external;

import android.util.Log;

public class InneractiveAdManager {
    public static void setGdprConsent(boolean consent) {
        Log.d("InneractiveAdManager", "gdpr consent " + consent);
    }
}
