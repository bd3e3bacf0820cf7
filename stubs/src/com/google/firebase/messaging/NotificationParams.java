// Stand-in for Firebase Cloud Messaging's notification parameters (an AAR; NotificationParams): a
// message carries a notification when its bundle has "gcm.n." keys (gcm.n.title, gcm.n.body...).
package com.google.firebase.messaging;

import android.os.Bundle;

public final class NotificationParams {
    private static final String PREFIX = "gcm.n.";

    private final Bundle bundle;

    public NotificationParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public static boolean isNotification(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (key.startsWith(PREFIX)) {
                return true;
            }
        }
        return false;
    }

    /** The notification's value for the key, such as "title" or "body". */
    public String getString(String key) {
        return bundle.getString(PREFIX + key);
    }
}
