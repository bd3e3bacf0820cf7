// Stand-in for MobileFuse's entry point (com.mobilefuse.sdk.MobileFuse): logs the choice.
package com.mobilefuse.sdk;

import android.util.Log;

import com.mobilefuse.sdk.privacy.MobileFusePrivacyPreferences;

public class MobileFuse {
    public static void setPrivacyPreferences(MobileFusePrivacyPreferences preferences) {
        Log.d("MobileFuse", "do not track " + preferences.isSubjectToDoNotTrack());
    }
}
