// Stand-in for the MobileFuse SDK (com.mobilefuse.sdk.AdController): its handlers for the media
// type of a loaded ad's markup, which have nothing to render here; the lifecycle events it is told
// of are logged.
package com.mobilefuse.sdk;

import com.mobilefuse.sdk.network.model.AdmMediaType;

import kotlin.Unit;

public class AdController {
    public static Object b(AdmMediaType mediaType) {
        return Unit.INSTANCE;
    }

    public static Object d(AdmMediaType mediaType) {
        return Unit.INSTANCE;
    }

    public void onAdLifecycleEvent(AdLifecycleEvent event, ExtendedAdType adType, java.util.Map data) {
        android.util.Log.d("MobileFuse", "AdController event " + event + " " + adType + " " + data);
    }
}
