// Stand-in for Firebase Cloud Messaging's message (an AAR; the app reads its obfuscated fields):
// f is the message's bundle, h the notification once built. The data payload is every entry that
// is not one of the message's own keys (from, message_type, collapse_key, google.*, gcm.*).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

import u.l_2;

public final class RemoteMessage {
    public final Bundle f;
    public a2.a_2 h;

    public RemoteMessage(Bundle bundle) {
        f = bundle;
    }

    public Map<String, String> getData() {
        l_2<String, String> data = new l_2<>();
        for (String key : f.keySet()) {
            Object value = f.get(key);
            if (value instanceof String && !key.equals("from") && !key.equals("message_type")
                    && !key.equals("collapse_key") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
