// Stand-in for the Unity Ads SDK's AndroidWebViewContainer: a(container, view, event) is its touch handler; the touch is not consumed; it logs the call.
package com.unity3d.ads.adplayer;

import android.util.Log;

public final class AndroidWebViewContainer {
    public static boolean a(AndroidWebViewContainer container, android.view.View view, android.view.MotionEvent event) {
        Log.d("UnityAds", "AndroidWebViewContainer.a " + view + " " + event);
        return false;
    }
}
