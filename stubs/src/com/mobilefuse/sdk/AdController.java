// Stand-in for the MobileFuse SDK's AdController: it logs the lifecycle events it is told of.
package com.mobilefuse.sdk;

import android.util.Log;

import java.util.Map;

public class AdController {
    public void onAdLifecycleEvent(AdLifecycleEvent event, ExtendedAdType adType, Map data) {
        Log.d("MobileFuse", "AdController event " + event + " " + adType + " " + data);
    }
}
