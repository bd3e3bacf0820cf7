/*
 * Drives the game's analytics wrapper end to end through CallScriptHost, the same static-call path
 * a script uses, against a local events server started for each test. setUp launches the activity,
 * registers the start, stop and transmission callbacks, and sets the keys, user and session. The
 * wrapper reports through lines recorded by NativeEngine, "native ..." for callbacks and "server
 * ..." for what the server got, which the tests poll with await while idling the main looper.
 * tearDown stops the server so the next setUp can start it again.
 */
package com.velsavio.mcgoliath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import engine.CallScriptHost;
import engine.EventsServer;
import engine.NativeEngine;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.TimeZone;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MCGoliathWrapperTest {
    static final String WRAPPER = "com.velsavio.mcgoliath.MCGoliathWrapper";
    AppActivity activity;

    /**
     * Arguments go as a JSONArray, so strings and numbers keep their JSON types.
     */
    static Object wrapper(String method, Object... args) throws Exception {
        return CallScriptHost.callStatic(WRAPPER, method, new JSONArray(args));
    }

    /** Runs the main looper until count lines with the prefix are kept, for at most ms. */
    static List<String> await(String prefix, int count, long ms) throws Exception {
        // A deadline, not a loop count: on timeout the shorter list is returned, and the caller's
        // size assertion then fails.
        long end = System.currentTimeMillis() + ms;
        while (NativeEngine.recorded(prefix).size() < count && System.currentTimeMillis() < end) {
            // Idling 20 ms at a time lets work posted to the main looper run between checks.
            CallScriptHost.idle(20);
        }
        return NativeEngine.recorded(prefix);
    }

    @Before
    public void setUp() throws Exception {
        activity = CallScriptHost.launch();
        // Started with the same key pair set below, so checksums made with setUp's keys are
        // accepted and any other HMAC key is refused.
        EventsServer.start("api-1", "hmac-1");
        wrapper("addOnStartCallback");
        wrapper("addOnStopCallback");
        wrapper("addTransmissionSuccessCallback");
        wrapper("addTransmissionFailureCallback");
        wrapper("setApiKey", "api-1");
        wrapper("setHmacKey", "hmac-1");
        wrapper("setUserId", "player-1");
        wrapper("setSessionId", "session-1");
        // Idles 50 ms so work posted by these calls runs before a test begins.
        CallScriptHost.idle(50);
    }

    @After
    public void tearDown() {
        EventsServer.stop();
    }

    @Test
    public void keysAndSessionAreKeptAndSetUpAgainOnAChange() throws Exception {
        assertEquals("api-1", wrapper("getApiKey"));
        assertEquals("hmac-1", wrapper("getHmacKey"));
        assertEquals("player-1", wrapper("getUserId"));
        assertEquals("session-1", wrapper("getSessionId"));
        // The values changed after setup must replace the stored ones, not be ignored.
        wrapper("setHmacKey", "hmac-2");
        wrapper("setSessionId", "session-2");
        assertEquals("hmac-2", wrapper("getHmacKey"));
        assertEquals("session-2", wrapper("getSessionId"));
    }

    @Test
    public void eventsAreBatchedAndVipEventsSentAtOnce() throws Exception {
        // Marking purchase as VIP sends it on its own while the other events wait to be batched.
        wrapper("addEventNameToVipList", "purchase");
        wrapper("sendEvent", "level_up", "{\"level\":2}");
        wrapper("sendEvent", "level_up", "{\"level\":3}");
        wrapper("sendEvent", "tutorial", "{\"step\":\"done\"}");
        wrapper("sendEvent", "purchase", "{\"sku\":\"gems\"}");
        // the VIP event goes first, the others wait for the batching delay
        assertEquals(1, await("server ", 1, 2000).size());
        assertEquals("server purchase {\"sku\":\"gems\"}", NativeEngine.recorded("server ").get(0));
        // events_received of 1 shows that the first transmission carried only the VIP event.
        assertTrue(await("native sendMessages", 1, 2000).get(0).contains("\"events_received\",\"value\":\"1\""));

        // The four server lines give the send order: the VIP event first, then the others in the
        // order they were queued.
        await("server tutorial", 1, 8000);
        assertEquals(List.of("server purchase {\"sku\":\"gems\"}", "server level_up {\"level\":2}",
                "server level_up {\"level\":3}", "server tutorial {\"step\":\"done\"}"), NativeEngine.recorded("server "));
        // Two successes are expected, the VIP send and the bulk; the last one is the bulk,
        // carrying the global parameters from setUp, events grouped by name with an event_age
        // added, and events_received at 4, the number of events sent in this test.
        List<String> sent = await("native transmissionSuccessMCGoliathWrapperAndroid", 2, 2000);
        String bulk = sent.get(sent.size() - 1);
        assertTrue(bulk, bulk.contains("\"global_parameters\":{\"user_id\":\"player-1\",\"session_id\":\"session-1\""));
        assertTrue(bulk, bulk.contains("\"level_up\":[{\"level\":2,\"event_age\":"));
        assertTrue(bulk, bulk.contains("\"events_received\",\"value\":\"4\""));
        assertTrue(NativeEngine.recorded("native transmissionFailure").isEmpty());
    }

    @Test
    public void refusedBulksAreDroppedAndUnsentOnesRetried() throws Exception {
        wrapper("addEventNameToVipList", "purchase");
        // a wrong HMAC key: the server refuses the checksum, the bulk is dropped
        wrapper("setHmacKey", "wrong");
        wrapper("sendEvent", "purchase", "{\"sku\":\"a\"}");
        // A refused checksum is reported with status 520 and the bulk's body.
        assertTrue(await("native transmissionFailure", 1, 3000).get(0)
                .startsWith("native transmissionFailureMCGoliathWrapperAndroid 520 {\"global_parameters\""));
        assertEquals(1, NativeEngine.recorded("server refused").size());

        // server down: the connection fails and the bulk is kept and sent again once it is back
        wrapper("setHmacKey", "hmac-1");
        EventsServer.stop();
        wrapper("sendEvent", "purchase", "{\"sku\":\"b\"}");
        // Status 408 marks the failed connection, and the bulk waits instead of being dropped.
        assertEquals(1, await("native transmissionFailureMCGoliathWrapperAndroid 408", 1, 3000).size());
        EventsServer.start("api-1", "hmac-1");
        // Once the server is back, the kept bulk goes through exactly once, and the refusal count
        // stays at 1, so the refused bulk was never sent again.
        assertEquals(1, await("native transmissionSuccess", 1, 8000).size());
        assertEquals(List.of("server purchase {\"sku\":\"b\"}"), NativeEngine.recorded("server purchase"));
        assertEquals(1, NativeEngine.recorded("server refused").size());
    }

    @Test
    public void backgroundSavesTheQueueAndForegroundSendsIt() throws Exception {
        wrapper("sendEvent", "level_up", "{\"level\":9}");
        CallScriptHost.idle(100);
        // Pause and then stop, in the order Android delivers them, send the app to the background:
        // the stop callback fires and the wrapper reports itself offline.
        CallScriptHost.lifecycle("pause");
        CallScriptHost.lifecycle("stop");
        assertEquals(List.of("native stopMCGoliathWrapperAndroid"), NativeEngine.recorded("native stop"));
        assertFalse((Boolean) wrapper("isOnline"));
        File file = new File(activity.getFilesDir(), "goliath/queueData");
        // The queue file may appear only after stop returns, so it is polled for up to about 2
        // seconds (100 × 20 ms).
        for (int i = 0; i < 100 && !file.exists(); i++) {
            CallScriptHost.idle(20);
        }
        String saved = new String(Files.readAllBytes(file.toPath()));
        // The event's data is seen with escaped quotes, so the saved queue keeps each event's JSON
        // as a string inside JSON.
        assertTrue(saved, saved.contains("{\\\"level\\\":9}"));

        CallScriptHost.lifecycle("start");
        CallScriptHost.lifecycle("resume");
        // The count of 2 includes a start seen earlier in the test as well as this return to the
        // foreground.
        assertEquals(2, NativeEngine.recorded("native startMCGoliathWrapperAndroid").size());
        assertTrue((Boolean) wrapper("isOnline"));
        assertEquals(1, await("native transmissionSuccess", 1, 8000).size());
        // The saved event is the only one to reach the server, and it arrives once after the app
        // returns.
        assertEquals(List.of("server level_up {\"level\":9}"), NativeEngine.recorded("server "));
    }

    @Test
    public void deviceInfoComesFromTheDevice() throws Exception {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Robolectric supplies Build, the display metrics, the runtime and the default time zone,
        // so the expected values are read from those same sources.
        assertEquals("phone", wrapper("deviceType"));
        assertEquals(activity.getPackageName(), wrapper("bundleId"));
        assertEquals("1.0", wrapper("clientGameVersion"));
        assertEquals(Build.SUPPORTED_ABIS[0], wrapper("deviceArchitecture"));
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, wrapper("deviceName"));
        assertEquals(Runtime.getRuntime().availableProcessors(), wrapper("deviceNrCores"));
        assertEquals(metrics.heightPixels, wrapper("displayHeight"));
        assertEquals(metrics.widthPixels, wrapper("displayWidth"));
        assertEquals(Build.VERSION.RELEASE, wrapper("osVersion"));
        assertEquals("android", wrapper("platform"));
        assertEquals(TimeZone.getDefault().getID(), wrapper("timezone"));

        // Static info is set here and cleared in finally so later tests see none; given false, the
        // wrapper reports tracking as enabled.
        AdvertisingIdClient.deviceInfo = new AdvertisingIdClient.Info("38400000-8cf0-11bd-b23e-10b96e40000d", false);
        try {
            // deviceId answers through native callbacks rather than its return value, so the
            // checks await the recorded lines.
            wrapper("deviceId");
            assertEquals(1, await("native setNativeAutofillAdvertisingTrackingEnabled true", 1, 2000).size());
            assertEquals(List.of("native setNativeAutofillDeviceId 38400000-8cf0-11bd-b23e-10b96e40000d"),
                    await("native setNativeAutofillDeviceId ", 1, 2000));
        } finally {
            AdvertisingIdClient.deviceInfo = null;
        }
    }
}
