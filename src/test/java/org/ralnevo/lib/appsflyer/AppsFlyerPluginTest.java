/*
 * Robolectric tests for the appsflyer plugin. They check the JSON events raised to the game and
 * the event strings that reach the library's recorded list. That list belongs to the AppsFlyerLib
 * singleton, so it is cleared after each launch. Purchases are fed in through the plugin's
 * purchaseClient, and the validator listener is invoked directly to raise a failure.
 */
package org.ralnevo.lib.appsflyer;

import static engine.CallScriptHost.call;
import static engine.NativeEngine.recorded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.api.InAppPurchaseEvent;

import engine.CallScriptHost;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.core.ralnevo;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerPluginTest {
    AppActivity activity;
    /**
     * Captured when the test object is built, before launch; it is the same list for every test
     * because the library instance is shared.
     */
    List<String> logged = AppsFlyerLib.getInstance().events;

    @Before
    public void launch() {
        activity = CallScriptHost.launch();
        logged.clear();
    }

    /**
     * Finds the registered plugin in the static list, and throws AssertionError if none is there.
     */
    ralnevo_AppsFlyer plugin() {
        for (Object plugin : ralnevo.plugins) {
            if (plugin instanceof ralnevo_AppsFlyer) {
                return (ralnevo_AppsFlyer) plugin;
            }
        }
        throw new AssertionError("appsflyer is not registered");
    }

    @Test
    public void startReportsConversionAndEventsReachAppsFlyer() throws Exception {
        call("appsflyer", "start", "{\"config\":{\"apikey\":\"KEY\"}}");
        assertEquals(List.of("event appsflyer onSDKStart {}"), recorded("event appsflyer onSDKStart"));
        assertTrue(recorded("event appsflyer onInstallConversionDataLoaded").get(0).contains("\"af_status\":\"Organic\""));
        // A non-empty uid is expected right after start.
        assertFalse(new JSONObject(call("appsflyer", "getAppsFlyerUID", "{}")).getString("appsflyer_uid").isEmpty());

        call("appsflyer", "trackEvent", "{\"event_name\":\"level_up\",\"event_values\":{\"level\":3}}");
        // Data set here is merged into the next purchase's values, so source=shop joins
        // af_content_id.
        call("appsflyer", "set_analytics_data", "{\"data\":{\"source\":\"shop\"}}");
        plugin().purchaseClient.purchased(new InAppPurchaseEvent("gems"));
        assertEquals(List.of("level_up {level=3}", "af_purchase {af_content_id=gems, source=shop}"), logged);

        // With tracking off, both the trackEvent and the purchase are dropped. The list therefore
        // stays at two entries even after tracking is turned on again.
        call("appsflyer", "enableTracking", "{\"enable\":false}");
        call("appsflyer", "trackEvent", "{\"event_name\":\"quiet\",\"event_values\":{}}");
        plugin().purchaseClient.purchased(new InAppPurchaseEvent("gems"));
        call("appsflyer", "enableTracking", "{\"enable\":true}");
        assertEquals(2, logged.size());
    }

    @Test
    public void failuresReachTheGame() throws Exception {
        // With no active network, start fails, and both the start event and the conversion event
        // carry the same error.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        call("appsflyer", "start", "{\"config\":{\"apikey\":\"KEY\"}}");
        assertEquals(List.of("event appsflyer onSDKStart {\"error\":\"network unavailable\"}",
                "event appsflyer onInstallConversionFailure {\"error\":\"network unavailable\"}"), recorded("event appsflyer"));

        AppsFlyerLib.getInstance().validatorListener.onValidateInAppFailure("bad receipt");
        assertEquals(List.of("event appsflyer onValidateInAppFailure {\"error\":\"bad receipt\"}"),
                recorded("event appsflyer onValidateInApp"));
    }
}
