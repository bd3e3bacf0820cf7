/*
 * Robolectric tests for the admob plugin, driven with JSON commands through CallScriptHost.
 * Results are checked through the plugin's own maps, the native view registry, NativeEngine's
 * recorded events, and ShadowLog lines written under the tags of the ad and mediation libraries.
 * Each test launches AppActivity and picks the ralnevo_Admob instance out of the static plugin
 * list. Most then send init with INIT and cache placements. Paid-impression events are filtered
 * out of event comparisons, except in the test that checks them.
 */
package org.ralnevo.lib.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import engine.CallScriptHost;
import engine.NativeEngine;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdmobPluginTest {
    /**
     * Four placements keyed by name: a banner, an interstitial and two rewarded ones. The last has
     * a blank unit id, so its load fails.
     */
    static final String INIT = "{\"config\":{\"appid\":\"app\",\"placements\":{"
            + "\"top\":{\"type\":\"banner\",\"id\":\"unit-b\"},\"inter\":{\"type\":\"interstitial\",\"id\":\"unit-i\"},"
            + "\"rv\":{\"type\":\"rewarded\",\"id\":\"unit-r\"},\"empty\":{\"type\":\"rewarded\",\"id\":\"\"}}}}";

    ralnevo_Admob admob;

    @Before
    public void launch() {
        CallScriptHost.launch();
        // Throws NoSuchElementException if launch registered no admob plugin.
        admob = (ralnevo_Admob) ralnevo.plugins.stream().filter(p -> p instanceof ralnevo_Admob).findFirst().get();
    }

    /**
     * Collects the message text of every log line under one tag, in logging order.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
        return messages;
    }

    static String call(String command, String json) throws Exception {
        return CallScriptHost.call("admob", command, json);
    }

    /**
     * init must come first, because cacheAd names placements that init declares.
     */
    void initAndCacheAll() throws Exception {
        call("init", INIT);
        for (String name : new String[] {"top", "inter", "rv", "empty"}) {
            call("cacheAd", "{\"name\":\"" + name + "\"}");
        }
    }

    @Test
    public void initStartsMobileAdsAndBuildsOneWrapperPerPlacement() throws Exception {
        call("init", INIT);
        String ready = "Adapter name: com.google.ads.mediation.admob.AdMobAdapter, Description: Ready, Latency: 0";
        // The ready line appears only after background adapter setup, so the test polls at most
        // 100 times, calling idle(50) between checks.
        for (int i = 0; i < 100 && !logs("admob").contains(ready); i++) {
            CallScriptHost.idle(50);
        }
        assertTrue(logs("admob").contains(ready));
        ralnevo_Banner_Ad_Wrapper banner = admob.bannerAds.get("top");
        // The banner's view is registered in the native view map under its id, and its container
        // is attached to the root view.
        assertSame(banner.adView, ralnevo.nativeViewMap.get(banner.nativeViewId).view);
        assertSame(ralnevo.getRootView(), banner.container.getParent());
        assertEquals("unit-i", admob.interstitialAds.get("inter").unitId);
        // Only the count of pending events after init is checked, not their content.
        assertEquals(2, admob.pendingEvents.size());

        // Two more inits follow, one with no placements and one without appid. Afterwards exactly
        // one banner entry must exist, and some Configuration error line must have been logged.
        call("init", "{\"config\":{\"appid\":\"app\",\"placements\":{}}}");
        call("init", "{\"config\":{\"placements\":{\"x\":{\"type\":\"banner\",\"id\":\"u\"}}}}");
        assertEquals(1, admob.bannerAds.size());
        assertTrue(logs("admob").stream().anyMatch(line -> line.startsWith("[ralnevo_Admob] Configuration error.")));
    }

    @Test
    public void cacheAdLoadsEachKindAndReportsFailures() throws Exception {
        initAndCacheAll();
        // Five cacheAd calls yield only four non-paid events: three loads, plus one rewarded
        // failure with ad_source undefined and error 1.
        call("cacheAd", "{\"name\":\"unknown\"}");
        assertEquals(List.of(
                "event admob adViewDidReceiveAd {\"ad\":\"top\",\"ad_source\":\"com.google.ads.mediation.admob.AdMobAdapter\"}",
                "event admob interstitialDidReceiveAd {\"ad\":\"inter\",\"unit_id\":\"unit-i\",\"ad_source\":\"com.google.ads.mediation.admob.AdMobAdapter\",\"log_name\":\"\"}",
                "event admob onRewardedVideoAdLoaded {\"ad\":\"rv\",\"unit_id\":\"unit-r\",\"ad_source\":\"com.google.ads.mediation.admob.AdMobAdapter\"}",
                "event admob onRewardedVideoAdDidFailToReceive {\"ad\":\"rewarded\",\"ad_source\":\"undefined\",\"error\":\"1\"}"),
                NativeEngine.recorded("event admob").stream().filter(line -> !line.contains("Paid")).toList());
    }

    @Test
    public void showHideAndBannerClicksRaiseTheirEvents() throws Exception {
        initAndCacheAll();
        // Clears the recorded calls so eventNames sees only the show sequence.
        NativeEngine.calls.clear();
        call("showAd", "{\"name\":\"inter\",\"log_name\":\"level_end\"}");
        call("showAd", "{\"name\":\"rv\"}");
        // Showing the empty placement adds nothing to the expected list.
        call("showAd", "{\"name\":\"empty\"}");
        assertEquals(List.of("interstitialWillPresentScreen", "interstitialDidDismissScreen", "onRewardedVideoAdOpened",
                "onRewardedVideoAdRewarded", "onRewardedVideoAdClosed"), eventNames());
        assertTrue(NativeEngine.recorded("event admob interstitialDidDismissScreen").get(0).contains("\"log_name\":\"level_end\""));
        assertTrue(NativeEngine.recorded("event admob onRewardedVideoAdRewarded").get(0).endsWith(",\"reward_name\":\"reward\",\"reward_amount\":1}"));
        // Once the rewarded ad has been shown it is no longer ready.
        assertTrue(call("isReady", "{\"name\":\"rv\"}").contains("false"));

        View banner = admob.bannerAds.get("top").adView;
        // hideAd sets the view to GONE. getBannerAd answers the view id and makes the view VISIBLE
        // again, while a non-banner name answers id -1.
        call("hideAd", "{\"name\":\"top\"}");
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals("{\"id\":" + admob.bannerAds.get("top").nativeViewId + "}", call("getBannerAd", "{\"name\":\"top\"}"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("{\"id\":-1}", call("getBannerAd", "{\"name\":\"inter\"}"));
        NativeEngine.calls.clear();
        // A click on the banner view raises click, present and dismiss events, in that order.
        banner.performClick();
        assertEquals(List.of("adViewOnClick", "adViewWillPresentScreen", "adViewDidDismissScreen"), eventNames());
    }

    static List<String> eventNames() {
        // The event name is the third space-separated word of each line, after event and admob.
        return NativeEngine.recorded("event admob").stream().filter(line -> !line.contains("Paid"))
                .map(line -> line.split(" ")[2]).toList();
    }

    @Test
    public void isReadyAndBannerSizeAnswerFromTheMainThread() throws Exception {
        call("init", INIT);
        // Nothing is ready before cacheAd. Later, an unknown name answers false rather than
        // failing.
        assertEquals("{\"is_ready\":false}", call("isReady", "{\"name\":\"inter\"}"));
        call("cacheAd", "{\"name\":\"inter\"}");
        call("cacheAd", "{\"name\":\"top\"}");
        assertEquals("{\"is_ready\":true}", call("isReady", "{\"name\":\"inter\"}"));
        assertEquals("{\"is_ready\":true}", call("isReady", "{\"name\":\"top\"}"));
        assertEquals("{\"is_ready\":false}", call("isReady", "{\"name\":\"unknown\"}"));
        // The standard banner is 320 by 50 density-independent units, rounded to pixels. With
        // density 1.5 that expects 480 by 75. A non-banner name answers 0 by 0.
        float density = ralnevo.getActivity().getResources().getDisplayMetrics().density;
        assertEquals("{\"width\":" + Math.round(320 * density) + ",\"height\":" + Math.round(50 * density) + "}",
                call("bannerSize", "{\"name\":\"top\"}"));
        assertEquals("{\"width\":0,\"height\":0}", call("bannerSize", "{\"name\":\"inter\"}"));
    }

    @Test
    public void adaptiveBannerTakesItsWidthShareOfTheScreen() throws Exception {
        // With the adaptive size on at 50 percent, the content width must be half the screen width
        // in pixels, within one pixel. The height must equal the adaptive ad size's pixel height.
        call("init", "{\"config\":{\"appid\":\"app\",\"adaptive_banner_size\":true,\"adaptive_banner_adjusted_size_percents\":50,"
                + "\"placements\":{\"top\":{\"type\":\"banner\",\"id\":\"unit-b\"}}}}");
        int screenWidth = ralnevo.getActivity().getResources().getDisplayMetrics().widthPixels;
        ralnevo_Banner_Ad_Wrapper banner = admob.bannerAds.get("top");
        assertEquals(screenWidth / 2f, banner.getContentWidth(), 1);
        assertEquals(banner.adView.getAdSize().getHeightInPixels(ralnevo.getActivity()), banner.getContentHeight(), 0);
    }

    @Test
    public void settingsReachMobileAds() throws Exception {
        // These settings work without init. Test devices and child treatment land in the MobileAds
        // request configuration.
        call("setTestDevices", "{\"devices\":[\"d1\",\"d2\"]}");
        call("setChildTreatment", "{\"val\":true}");
        RequestConfiguration configuration = MobileAds.getRequestConfiguration();
        assertEquals(List.of("d1", "d2"), configuration.getTestDeviceIds());
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE, configuration.getTagForChildDirectedTreatment());
        call("setAppVolume", "{\"volume\":0.5}");
        call("setAppMuted", "{\"muted\":true}");
        // Volume and mute are checked only through lines under the Ads tag.
        assertEquals(List.of("app volume 0.5", "app muted true"), logs("Ads"));
        assertEquals("{\"version\":\"20.2.0\"}", call("getVersion", "{}"));
    }

    @Test
    public void trackingOffAsksForNonPersonalisedAdsAndTellsEveryNetwork() throws Exception {
        call("init", INIT);
        // With tracking off before caching, the request carries npa=1 in the adapter's extras.
        // Each mediation network's privacy setter logs one non-consent value under its own tag.
        call("enableTracking", "{\"enable\":false}");
        call("cacheAd", "{\"name\":\"inter\"}");
        assertTrue(logs("Ads").contains("request unit-i extras {com.google.ads.mediation.admob.AdMobAdapter=Bundle[{npa=1}]}"));
        assertEquals(List.of("user consent false"), logs("AppLovinPrivacySettings"));
        assertEquals(List.of("data use consent NON_BEHAVIORAL"), logs("Chartboost"));
        assertEquals(List.of("do not track true"), logs("MobileFuse"));
        assertEquals(List.of("gdpr consent false"), logs("InneractiveAdManager"));
        assertEquals(List.of("consent status 0"), logs("MBridgeSDK"));
        assertTrue(logs("IronSource").contains("consent false"));
        assertEquals(List.of("commit {gdpr.consent=false}"), logs("MetaData"));
        assertEquals(List.of("gdpr status false "), logs("VunglePrivacySettings"));
        // With tracking back on, the next request carries no extras.
        call("enableTracking", "{\"enable\":true}");
        call("cacheAd", "{\"name\":\"rv\"}");
        assertTrue(logs("Ads").contains("request unit-r extras {}"));
    }

    @Test
    public void paidImpressionsAreLoggedToAppsFlyerAndRaised() throws Exception {
        initAndCacheAll();
        call("showAd", "{\"name\":\"inter\"}");
        call("showAd", "{\"name\":\"rv\"}");
        // Each placement raises one paid event: the banner's arrives without showAd, and the
        // others after they are shown. Every one reports value 0 in USD with precision 0.
        assertEquals(List.of(
                "event admob bannerOnPaidEvent {\"ad\":\"top\",\"unit_id\":\"unit-b\",\"ad_source\":\"com.google.ads.mediation.admob.AdMobAdapter\",\"currency_code\":\"USD\",\"precision_type\":0,\"value\":0}",
                "event admob interstitialOnPaidEvent {\"ad\":\"inter\",\"unit_id\":\"unit-i\",\"ad_source\":\"com.google.ads.mediation.admob.AdMobAdapter\",\"currency_code\":\"USD\",\"precision_type\":0,\"value\":0}",
                "event admob onRewardedVideoAdRevenuePaid {\"ad\":\"rv\",\"unit_id\":\"unit-r\",\"ad_source\":\"com.google.ads.mediation.admob.AdMobAdapter\",\"currency_code\":\"USD\",\"precision_type\":0,\"value\":0}"),
                NativeEngine.recorded("event admob").stream().filter(line -> line.contains("Paid")).toList());
        // Every paid impression is also logged as AppsFlyer revenue. The three lines follow event
        // order, and each is tagged with its ad type.
        List<String> revenue = logs("AppsFlyerLib").stream().filter(line -> line.startsWith("logAdRevenue")).toList();
        assertEquals(3, revenue.size());
        assertTrue(revenue.get(0).startsWith("logAdRevenue Admob/GOOGLE_ADMOB 0.0 USD {"));
        assertTrue(revenue.get(0).contains("ad_type=BANNER") && revenue.get(1).contains("ad_type=INTERSTITIAL")
                && revenue.get(2).contains("ad_type=REWARDED") && revenue.get(2).contains("ad_unit=unit-r"));
    }

    @Test
    public void aRelaunchInTheSameProcessReachesTheOnePluginOfEachSdk() throws Exception {
        call("init", INIT);
        call("cacheAd", "{\"name\":\"top\"}");
        call("cacheAd", "{\"name\":\"inter\"}");
        int bannerId = admob.bannerAds.get("top").nativeViewId;
        // Destroys the first activity and builds a second in the same process without clearing the
        // plugin list. Each plugin name must still appear once, and the banner id and the cached
        // interstitial must survive.
        CallScriptHost.controller.pause().stop().destroy();
        Robolectric.buildActivity(AppActivity.class).setup();
        List<String> names = ralnevo.plugins.stream().map(p -> ((ralnevo_plugin) p).getName()).toList();
        assertEquals(names.stream().distinct().toList(), names);
        assertEquals("{\"id\":" + bannerId + "}", call("getBannerAd", "{\"name\":\"top\"}"));
        assertEquals("{\"is_ready\":true}", call("isReady", "{\"name\":\"inter\"}"));
    }

    @Test
    public void lifecycleReachesAdaptersAndBannersAndDestroyReleasesThem() throws Exception {
        call("init", INIT);
        // One pause and resume reach the banner view. Lines reading initialize are filtered out of
        // the check.
        CallScriptHost.controller.pause().resume();
        assertEquals(List.of("pause unit-b", "resume unit-b"), logs("Ads").stream().filter(m -> !m.equals("initialize")).toList());
        // the launch's resume, then each step while the bridge's first-run flag is up
        assertEquals(List.of("resume", "pause", "resume"), logs("IronSource"));
        ralnevo_Banner_Ad_Wrapper banner = admob.bannerAds.get("top");
        // Destroy detaches the banner container from its parent and logs the destruction of the
        // banner view.
        CallScriptHost.controller.pause().stop().destroy();
        assertNull(banner.container.getParent());
        assertTrue(logs("Ads").contains("destroy unit-b"));
    }
}
