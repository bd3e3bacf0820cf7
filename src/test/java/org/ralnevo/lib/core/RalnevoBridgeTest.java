/*
 * Exercises the ralnevo bridge under Robolectric, each test starting from a fresh AppActivity
 * built by CallScriptHost.launch, which first clears ralnevo.plugins, ralnevo.nativeViewMap and
 * the NativeEngine log. Tests drive the bridge through script commands, connectivity callbacks,
 * controller lifecycle steps or direct static calls, then check what reached registered plugins,
 * the native view registry and the NativeEngine log. CallScriptHost.call and offMain run work on
 * an "engine" thread while pumping the main looper, so main-thread hops made by the bridge finish
 * before they return. RecordingPlugin, registered with ralnevo.addInvokation, logs each callback
 * in order so whole sequences can be compared.
 */
package org.ralnevo.lib.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.velsavio.framework.AbstractActivityListener;

import engine.CallScriptHost;
import engine.NativeEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class RalnevoBridgeTest {
    /** A plugin that records what the bridge hands it. */
    static class RecordingPlugin implements ralnevo_plugin {
        /**
         * Appended in call order; tests compare it against complete expected lists, so any extra,
         * missing or repeated callback fails them.
         */
        final List<String> seen = new ArrayList<>();
        public String getName() { return "recorder"; }
        public void init(Activity activity) { seen.add("init"); }
        public boolean callCommand(String command, JSONObject params, JSONObject result) { seen.add(command); return true; }
        /**
         * Only the request code is logged, so the expected "result 7" shows the code reaches
         * plugins unchanged.
         */
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) { seen.add("result " + requestCode); return true; }
        public void onConncectionStatusChanged(boolean isOnline) { seen.add("online " + isOnline); }
        public void onDestroy() { seen.add("destroy"); }
        public boolean onBackPressed() { seen.add("back"); return true; }
        public void onPause() { seen.add("pause"); }
        public void onResume() { seen.add("resume"); }
        public void onStart() { seen.add("start"); }
        public void onStop() { seen.add("stop"); }
    }

    AppActivity activity;

    @Before
    public void launch() {
        // Robolectric's setup() takes the activity through create, start and resume, so plugins
        // added later see no start callback.
        activity = CallScriptHost.launch();
    }

    @Test
    public void routesCommandsByPluginName() throws Exception {
        // A known sdk name answers with its JSON; an unknown name gives the "SDK not found" error
        // and params that are not JSON give "Parsing Error", both as returned strings rather than
        // exceptions.
        assertEquals("{\"connected\":1}", CallScriptHost.call("network_connection", "isConnected", "{}"));
        assertEquals("{\"error\":\"SDK not found\"}", CallScriptHost.call("nowhere", "isConnected", "{}"));
        assertEquals("{\"error\":\"Parsing Error\"}", CallScriptHost.call("network_connection", "isConnected", "{oops"));
    }

    @Test
    public void connectionChangeRaisesEventAndReachesEveryPlugin() {
        RecordingPlugin recorder = new RecordingPlugin();
        ralnevo.addInvokation(recorder);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is made disconnected before the callbacks fire, so any status the
        // bridge reads during them is offline.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            // Each callback is told of the loss twice; the single event and single "online false"
            // entry expected below show a repeated loss is reported once.
            callback.onLost(null);
            callback.onLost(null);
        }
        // The script-side event carries the same {"connected":...} shape that isConnected returns,
        // here with 0.
        assertEquals(List.of("event network_connection onStatusChanged {\"connected\":0}"),
                NativeEngine.recorded("event network_connection"));
        assertEquals(List.of("online false"), recorder.seen);
    }

    @Test
    public void lifecycleReachesPluginsAndReleasesWaiters() {
        RecordingPlugin recorder = new RecordingPlugin();
        ralnevo.addInvokation(recorder);
        CallScriptHost.controller.pause().resume();
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        CallScriptHost.controller.pause().stop().destroy();
        // The result callback lands between resume and the second pause, in call order; of the
        // native calls only the one posted during this sequence, game_will_terminate, is expected.
        assertEquals(List.of("pause", "resume", "result 7", "pause", "stop", "destroy"), recorder.seen);
        assertEquals(List.of("native dispatchAppEvent game_will_terminate"), NativeEngine.recorded("native"));
    }

    @Test
    public void nativeViewRegistryKeepsFirstIdPerPlacement() throws Exception {
        final List<String> calls = new ArrayList<>();
        IRalnevoNativeViewListener listener = new IRalnevoNativeViewListener() {
            public float getContentHeight() { return 50; }
            public float getContentWidth() { return 320; }
            public void setPosition(float x, float y) { calls.add("position " + x + "," + y); }
            public void setVisible(boolean visible) { calls.add("visible " + visible); }
        };
        View view = new View(activity);
        // Read before any binding, so unbound is the id the registry would give next.
        int unbound = ralnevo.nextViewId;
        // With a null listener the passed id comes straight back, yet releaseNativeView(unbound)
        // below returns false, so nothing is registered under it.
        assertEquals(unbound, ralnevo.bindNativeView(view, "other", null, unbound));
        int id = ralnevo.bindNativeView(view, "banner", listener, -1);
        assertTrue(id != unbound);
        // A second bind for "banner", with another view and id 42, returns the first id: the
        // registry keeps the first id per placement.
        assertEquals(id, ralnevo.bindNativeView(new View(activity), "banner", null, 42));
        assertFalse(ralnevo.releaseNativeView(unbound));
        // An id never bound gives false rather than an exception.
        assertFalse(ralnevo.releaseNativeView(99));

        // An unknown id yields a zero width and height.
        assertArrayEquals(new float[] {0, 0}, ralnevoNativeViewUtilities.getNativeViewSizeInPixels(99), 0);
        assertEquals(320f, ralnevoNativeViewUtilities.getNativeViewContentWidth(id), 0);
        // Called off the main thread as the engine would; offMain pumps the main looper until both
        // finish, so the listener calls are in place for the assertion.
        CallScriptHost.offMain(() -> {
            ralnevoNativeViewUtilities.setNativeViewRect(id, 10, 20, 320, 50);
            ralnevoNativeViewUtilities.setNativeViewVisibility(id, false);
            return null;
        });
        // setPosition receives only x and y of the rect (10, 20); width and height are not passed
        // to it.
        assertEquals(List.of("position 10.0,20.0", "visible false"), calls);

        assertTrue(ralnevo.releaseNativeView(id));
        View next = new View(activity);
        // After release the placement is free, so a new bind registers the new view under the id
        // it returns.
        assertSame(next, ralnevo.nativeViewMap.get(ralnevo.bindNativeView(next, "banner", listener, -1)).view);
    }

    @Test
    public void anActivityListenerMayRemoveItselfInItsCallback() {
        final List<String> seen = new ArrayList<>();
        AbstractActivityListener oneShot = new AbstractActivityListener() {
            // Removing itself inside its own callback must not stop next, added after it, from
            // being called in the same dispatch.
            public void onRequestPermissionsResult(int code, String[] permissions, int[] results) { seen.add("permissions"); activity.removeListener(this); }
            public void onLowMemory() { seen.add("low memory"); activity.removeListener(this); }
            public void onSaveInstanceState(Bundle state) { seen.add("save"); activity.removeListener(this); }
        };
        AbstractActivityListener next = new AbstractActivityListener() {
            public void onRequestPermissionsResult(int code, String[] permissions, int[] results) { seen.add("next"); }
            public void onLowMemory() { seen.add("next"); }
            public void onSaveInstanceState(Bundle state) { seen.add("next"); }
        };
        Runnable[] callbacks = {() -> activity.onRequestPermissionsResult(1, new String[0], new int[0]),
                activity::onLowMemory, () -> activity.onSaveInstanceState(new Bundle())};
        for (Runnable callback : callbacks) {
            // Re-added each round because its callback removed it; next is removed at the end so
            // every round starts with the same two listeners in the same order.
            activity.addListener(oneShot);
            activity.addListener(next);
            callback.run();
            activity.removeListener(next);
        }
        assertEquals(List.of("permissions", "next", "low memory", "next", "save", "next"), seen);
    }

    @Test
    public void storeMetadataComesFromManifestUnlessDeviceIsHpe() {
        assertEquals("google", ralnevo.getStoreMetadata());
        shadowOf(activity.getPackageManager()).setSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE", true);
        // Once the package manager reports that system feature, getStoreMetadata returns
        // "HPE_EXPERIENCE" in place of the default value.
        assertEquals("HPE_EXPERIENCE", ralnevo.getStoreMetadata());
    }

    @Test
    public void uiQueryRunsOnMainThreadUnlessIgnored() throws Exception {
        // Run from the engine thread, the supplier yields 1 only if runOnUiThreadAndWait executed
        // it on the main looper.
        Integer answer = CallScriptHost.offMain(() -> new UIWithResultDeadlock<Integer>(
                () -> android.os.Looper.myLooper() == android.os.Looper.getMainLooper() ? 1 : 0).runOnUiThreadAndWait());
        assertEquals(Integer.valueOf(1), answer);
        ralnevo.beforeOnPause();
        // After beforeOnPause the call returns null instead of the supplier's value; onResume
        // follows to undo that state.
        assertNull(new UIWithResultDeadlock<Integer>(() -> 1).runOnUiThreadAndWait());
        ralnevo.onResume();
    }

    @Test
    public void uiQueriesWaitingTogetherEachGetTheirOwnAnswer() throws Exception {
        List<FutureTask<Integer>> queries = new ArrayList<>();
        for (int answer : new int[] {1, 2}) {
            FutureTask<Integer> query = new FutureTask<>(() -> new UIWithResultDeadlock<Integer>(() -> answer).runOnUiThreadAndWait());
            Thread thread = new Thread(query);
            // Daemon, so a query that never returns cannot keep the JVM running.
            thread.setDaemon(true);
            thread.start();
            // Polls every 2 ms until the thread parks, so both queries are blocked at once before
            // the main looper runs.
            while (thread.getState() != Thread.State.WAITING) {
                Thread.sleep(2);
            }
            queries.add(query);
        }
        CallScriptHost.idle(50);
        // A one-second timeout turns a lost or swapped answer into a failure instead of a hang;
        // each query must get its own supplier's value.
        assertEquals(Integer.valueOf(1), queries.get(0).get(1, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(2), queries.get(1).get(1, TimeUnit.SECONDS));
    }
}
