package org.galdetia.lib.fcm;

import a2.a_2;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.NotificationParams;

import u.l_2;

/**
 * Only logs incoming messages. Nothing is shown to the user, and new tokens are ignored.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.f.getString("from"));
        Bundle bundle = remoteMessage.f;

        // Logs the data payload only when it has at least one entry.
        if (((l_2) remoteMessage.getData()).f > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // build the notification from the bundle if it has not been built yet
        if (remoteMessage.h == null && NotificationParams.isNotification(bundle)) {
            // Cached in h, so later reads of this message reuse the same object.
            remoteMessage.h = new a_2(new NotificationParams(bundle));
        }

        if (remoteMessage.h != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.h.d);
        }
    }

    @Override
    public void onNewToken(String token) {
    }

}
