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
        Log.d(TAG, "From: " + remoteMessage.bundle.getString("from"));
        Bundle bundle = remoteMessage.bundle;

        // Logs the data payload only when it has at least one entry.
        if (((l_2) remoteMessage.getData()).f > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // build the notification from the bundle if it has not been built yet
        if (remoteMessage.notification == null && NotificationParams.isNotification(bundle)) {
            // Cached in notification, so later reads of this message reuse the same object.
            remoteMessage.notification = new a_2(new NotificationParams(bundle));
        }

        if (remoteMessage.notification != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.notification.d);
        }
    }

    @Override
    public void onNewToken(String token) {
    }

}
