// Stand-in for Google Play services' ads identifier client (ships only as an AAR). There are no
// Play services here, so the device has no advertising id: the lookup refuses the main thread, as
// the library does, and otherwise reports Play services as not available. A test may set the info
// that a device with Play services would give.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdClient {
    /** What the device's Play services answer; null when they are missing. */
    public static volatile Info deviceInfo;

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
        }
        if (deviceInfo == null) {
            throw new GooglePlayServicesNotAvailableException();
        }
        return deviceInfo;
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
