// Stand-in for the Vungle SDK's AndroidPlatform: b(platform, info) takes the app set id; it logs the call.
package com.vungle.ads.internal.platform;

import android.util.Log;

public final class AndroidPlatform {
    public static void b(AndroidPlatform platform, com.google.android.gms.appset.AppSetIdInfo info) {
        Log.d("Vungle", "AndroidPlatform.b " + info);
    }
}
