/*
 * Drives the "firebase_messaging" module through CallScriptHost.call, checking that the token
 * fetched at launch survives a stop/start cycle and that topic subscriptions are tracked. A second
 * test checks that the service declared for MESSAGING_EVENT resolves and logs the sender, data and
 * notification body of one message.
 */
package org.galdetia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessaging;

import engine.CallScriptHost;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.galdetia.lib.fcm.MyFirebaseMessagingService;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingTest {
    private static String token() throws Exception {
        // getToken answers with JSON whose "token" reads "undefined" until the fetch started at
        // launch completes.
        return new JSONObject(CallScriptHost.call("firebase_messaging", "getToken", "{}")).getString("token");
    }

    @Test
    public void startFetchesTheTokenAndTopicsAreKept() throws Exception {
        CallScriptHost.launch();
        // Polls up to 100 times with 20 ms idles, about 2 seconds, for the asynchronous fetch.
        for (int i = 0; i < 100 && token().equals("undefined"); i++) {
            CallScriptHost.idle(20);
        }
        String token = token();
        assertNotEquals("undefined", token);
        // Pausing, stopping and starting again must not replace the token.
        CallScriptHost.lifecycle("pause");
        CallScriptHost.lifecycle("stop");
        CallScriptHost.lifecycle("start");
        CallScriptHost.idle(100);
        assertEquals(token, token());

        CallScriptHost.call("firebase_messaging", "subscribeToTopic", "{topic:'news'}");
        CallScriptHost.call("firebase_messaging", "subscribeToTopic", "{topic:'sales'}");
        // The command name is matched as spelled here. Subscribing news and sales and then
        // dropping news leaves only sales.
        CallScriptHost.call("firebase_messaging", "usubscribeFromTopic", "{topic:'news'}");
        assertEquals(List.of("sales"), new ArrayList<>(FirebaseMessaging.getInstance().i.getResult().topics));
    }

    @Test
    public void declaredServiceHandlesAMessage() {
        AppActivity activity = CallScriptHost.launch();
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(activity.getPackageName());
        List<ResolveInfo> found = activity.getPackageManager().queryIntentServices(intent, 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), found.get(0).serviceInfo.name);

        // "from" gives the sender line, plain extras such as level form the data payload, and
        // gcm.n.body becomes the notification body. The three log lines are expected in that
        // order.
        intent.putExtra("from", "sender").putExtra("level", "3").putExtra("gcm.n.body", "Hello");
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMsgService")) {
            logged.add(item.msg);
        }
        assertEquals(List.of("From: sender", "Message data payload: {level=3}", "Message Notification Body: Hello"), logged);
    }
}
