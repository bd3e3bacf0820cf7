// Stand-in for Vungle's privacy settings (com.vungle.ads.VunglePrivacySettings): logs the choice.
package com.vungle.ads;

import android.util.Log;

public class VunglePrivacySettings {
    public static void setGDPRStatus(boolean optIn, String messageVersion) {
        Log.d("VunglePrivacySettings", "gdpr status " + optIn + " " + messageVersion);
    }
}
