// Stand-in for Firebase Cloud Messaging's message (an AAR; the app reads its fields): bundle is the
// message's bundle, notification the notification once built. The data payload is every entry that
// is not one of the message's own keys (from, message_type, collapse_key, google.*, gcm.*).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

import u.l_2;

public final class RemoteMessage {
    public final Bundle bundle;
    public a2.a_2 notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        l_2<String, String> data = new l_2<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals("from") && !key.equals("message_type")
                    && !key.equals("collapse_key") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
