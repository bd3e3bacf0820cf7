// Stand-in for AppLovin's privacy settings (com.applovin.sdk.AppLovinPrivacySettings): logs the choice.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean consent, Context context) {
        Log.d("AppLovinPrivacySettings", "user consent " + consent);
    }
}
