// Stand-in for the MobileFuse SDK's AdLifecycleEventListener.
package com.mobilefuse.sdk;

import java.util.Map;

public interface AdLifecycleEventListener {
    void onAdLifecycleEvent(AdLifecycleEvent event, ExtendedAdType adType, Map data) throws Throwable;
}
