/*
 * Drives the ralnevo_Supersonic plugin through script commands after a fresh launch and checks its
 * effects through three channels: messages logged under the IronSource tag, the JSON each command
 * returns, and the native view registry. launch picks the plugin instance out of ralnevo.plugins
 * so tests can read its fields, call routes a command to the "supersonic" sdk name off the main
 * thread, logs collects the message texts for that tag, and dp turns dp sizes into pixels at the
 * current density.
 */
package org.ralnevo.lib.supersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;

import engine.CallScriptHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.core.ralnevo;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SupersonicPluginTest {
    ralnevo_Supersonic supersonic;

    @Before
    public void launch() {
        CallScriptHost.launch();
        // get() throws NoSuchElementException if launch registered no such plugin, failing every
        // test in setup.
        supersonic = (ralnevo_Supersonic) ralnevo.plugins.stream().filter(p -> p instanceof ralnevo_Supersonic).findFirst().get();
    }

    static String call(String command, String json) throws Exception {
        return CallScriptHost.call("supersonic", command, json);
    }

    static List<String> logs() {
        List<String> messages = new ArrayList<>();
        ShadowLog.getLogsForTag("IronSource").forEach(item -> messages.add(item.msg));
        return messages;
    }

    static int dp(int value) {
        // Truncates after scaling, e.g. 50 dp at density 2.625 is 131.25 and becomes 131, so
        // expected sizes match the plugin's pixel values only with the same truncation.
        return (int) (value * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
    }

    @Test
    public void initTracksTheUserAndSizesTheBannerByScreenHeight() throws Exception {
        call("init", "{\"config\":{\"appkey\":\"key\"}}");
        assertTrue(logs().contains("track network state true"));
        String advertiserId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The logged user id is the device's ANDROID_ID read from Settings.Secure.
        assertTrue(logs().contains("user id " + advertiserId));
        assertEquals("{\"width\":" + dp(320) + ",\"height\":" + dp(50) + "}", call("bannerSize", "{}"));
        RuntimeEnvironment.setQualifiers("h900dp");
        call("init", "{\"config\":{\"appkey\":\"key\"}}");
        // On a 900 dp tall screen a repeated init switches the banner from 320 by 50 dp to 728 by
        // 90 dp.
        assertEquals("{\"width\":" + dp(728) + ",\"height\":" + dp(90) + "}", call("bannerSize", "{}"));
    }

    @Test
    public void rewardedVideoIsAvailableOnceInitialisedWithAKey() throws Exception {
        // Without appKey nothing is logged for init; only the keyed call yields "init key
        // [REWARDED_VIDEO]".
        call("initWithAppKey", "{}");
        call("initWithAppKey", "{\"appKey\":\"key\"}");
        assertEquals("key", supersonic.appKey);
        assertEquals("{\"flag\":true}", call("isRewardedVideoAvailable", "{}"));
        call("showRewardedVideo", "{\"placement_name\":\"level_end\"}");
        call("showRewardedVideo", "{}");
        // Lines reading "resume" come from the activity lifecycle, not these calls, so they are
        // filtered out; the missing placement_name falls back to DefaultRewardedVideo.
        assertEquals(List.of("init key [REWARDED_VIDEO]", "showRewardedVideo level_end", "showRewardedVideo DefaultRewardedVideo"),
                logs().stream().filter(line -> !line.equals("resume")).toList());
    }

    @Test
    public void interstitialInitialisesOnceThenLoadsOnEachCache() throws Exception {
        call("init", "{\"config\":{\"appkey\":\"key\"}}");
        call("showInterstitial", "{}");
        // A show before any cache leaves the interstitial not ready.
        assertEquals("{\"is_ready\":false}", call("isInterstititalReady", "{}"));
        call("cacheInterstitial", "{}");
        call("cacheInterstitial", "{}");
        assertEquals("{\"is_ready\":true}", call("isInterstititalReady", "{}"));
        call("showInterstitial", "{}");
        assertEquals("{\"is_ready\":false}", call("isInterstititalReady", "{}"));
        // Two caches and two shows still produce a single "init key" line; a show resets ready to
        // false.
        assertEquals(1, logs().stream().filter(line -> line.startsWith("init key")).count());
    }

    @Test
    public void cachedBannerIsBoundAndShownOrHidden() throws Exception {
        // Before init and cacheBanner there is no banner, so the id is -1.
        assertEquals("{\"id\":-1}", call("getBannerAd", "{}"));
        call("init", "{\"config\":{\"appkey\":\"key\"}}");
        call("cacheBanner", "{}");
        ralnevo_Banner_Ad_Container container = supersonic.bannerContainer;
        assertSame(container.bannerLayout, ralnevo.nativeViewMap.get(container.viewId).view);
        assertTrue(logs().contains("loadBanner loaded"));
        assertEquals(dp(320), container.getContentWidth(), 0);
        call("hideBanner", "{}");
        // hideBanner makes the layout GONE, and getBannerAd both returns the id and makes it
        // VISIBLE again.
        assertEquals(View.GONE, container.bannerLayout.getVisibility());
        assertEquals("{\"id\":" + container.viewId + "}", call("getBannerAd", "{}"));
        assertEquals(View.VISIBLE, container.bannerLayout.getVisibility());

        call("cacheBanner", "{}");
        ralnevo_Banner_Ad_Container refreshed = supersonic.bannerContainer;
        // A second cacheBanner replaces the container: the old layout's parent is detached,
        // destroyBanner is logged and the new layout is registered in its place.
        assertNull(container.bannerLayout.getParent().getParent());
        assertTrue(logs().contains("destroyBanner"));
        assertSame(refreshed.bannerLayout, ralnevo.nativeViewMap.get(refreshed.viewId).view);
    }

    @Test
    public void trackingValidationAndLifecycleReachIronSource() throws Exception {
        call("validate", "{}");
        assertEquals(1, ShadowLog.getLogsForTag("IntegrationHelper").size());
        call("enableTracking", "{\"enable\":false}");
        CallScriptHost.controller.pause().resume();
        CallScriptHost.controller.pause().stop().destroy();
        // The first "resume" comes from launch and enableTracking false logs "consent false"; the
        // later controller pause and resume are logged, while stop and destroy add nothing under
        // this tag.
        assertEquals(List.of("resume", "consent false", "pause", "resume", "pause"), logs());
    }
}
