/*
 * Robolectric tests for the analytics, remote config and dynamic link plugins, all reached through
 * CallScriptHost. Each test launches AppActivity first. Helpers read the last call recorded by the
 * FirebaseAnalytics instance, build a link and parse its completion event, or relaunch the
 * activity with a chosen Intent. Answers are checked both as JSON returned from call and as events
 * recorded by NativeEngine.
 */
package org.ralnevo.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import engine.CallScriptHost;
import engine.NativeEngine;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.core.ralnevo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import remoteconfig.RemoteConfigManager;

@RunWith(RobolectricTestRunner.class)
public class FirebasePluginsTest {
    /**
     * Replaced by each launch; relaunch swaps the shared controller instead.
     */
    AppActivity activity;

    @Before
    public void launch() {
        activity = CallScriptHost.launch();
    }

    /** Launches the app again, as a link would, with the given Intent. */
    static void relaunch(Intent intent) {
        // Empties the static plugin list and replaces the shared controller, so later
        // CallScriptHost calls reach the activity built from this Intent.
        ralnevo.plugins.clear();
        CallScriptHost.controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
    }

    static String lastCall() {
        // Reads the call log of the analytics instance for the current activity; if nothing has
        // been logged yet, get(-1) throws.
        List<String> calls = FirebaseAnalytics.getInstance(ralnevo.getActivity()).measurement.calls;
        return calls.get(calls.size() - 1);
    }

    @Test
    public void analyticsLogsTypedParamsConsentAndAnswersIds() throws Exception {
        CallScriptHost.call("firebase_analytics", "logEvent",
                "{\"event_name\":\"level_end\",\"params\":{\"score\":2.5,\"level\":3,\"mode\":\"hard\"}}");
        // Numbers keep their JSON types in the Bundle: 3 stays an int and 2.5 stays a double.
        assertEquals("logEvent level_end Bundle[{mode=hard, level=3, score=2.5}]", lastCall());
        CallScriptHost.call("firebase_analytics", "setPurposeConsents", "{\"consents\":\"1101\"}");
        // For the consent string 1101 the expected Bundle has two grants and two denials, in this
        // key order.
        assertEquals("setConsent Bundle[{ad_storage=granted, ad_user_data=granted,"
                + " ad_personalization=denied, analytics_storage=denied}]", lastCall());
        // the app-instance id comes from a background thread started in onStart
        JSONObject id = new JSONObject();
        // Polls at most 250 times, calling idle(20) before each getId, until the answer has an id;
        // if it never arrives, the length check below fails on the missing key.
        for (int i = 0; i < 250 && !id.has("id"); i++) {
            CallScriptHost.idle(20);
            id = new JSONObject(CallScriptHost.call("firebase_analytics", "getId", "{}"));
        }
        assertEquals(32, id.getString("id").length());
        assertTrue(new JSONObject(CallScriptHost.call("firebase_analytics", "getToken", "{}")).getString("token").length() > 20);
    }

    @Test
    public void remoteConfigAnswersDefaultsThenActivatedFetch() throws Exception {
        // The key other is set as a default too, yet getKeysByPrefix leaves it out because it
        // lacks the rc_ prefix.
        CallScriptHost.call("firebase_remote_config", "setDefaults",
                "{\"params\":{\"rc_coins\":5,\"rc_ads\":true,\"rc_name\":\"cube\",\"other\":1}}");
        assertEquals("{\"value\":\"cube\"}", CallScriptHost.call("firebase_remote_config", "getString", "{\"key\":\"rc_name\"}"));
        assertEquals("{\"value\":5}", CallScriptHost.call("firebase_remote_config", "getLong", "{\"key\":\"rc_coins\"}"));
        assertEquals("{\"value\":true}", CallScriptHost.call("firebase_remote_config", "getBoolean", "{\"key\":\"rc_ads\"}"));
        // Keys that are missing answer their type's default: an empty string, 0 and false.
        assertEquals("{\"value\":\"\"}", CallScriptHost.call("firebase_remote_config", "getString", "{\"key\":\"rc_none\"}"));
        assertEquals("{\"value\":0}", CallScriptHost.call("firebase_remote_config", "getLong", "{\"key\":\"rc_none\"}"));
        assertEquals("{\"value\":false}", CallScriptHost.call("firebase_remote_config", "getBoolean", "{\"key\":\"rc_none\"}"));

        // Backend values are served only after both fetch and activateFetched. Right after fetch
        // rc_coins still reads its default 5, and only activation turns it into 7.
        RemoteConfigManager.getInstance().fetcher.backend.put("rc_coins", "7");
        RemoteConfigManager.getInstance().fetcher.backend.put("rc_bonus", "2.5");
        CallScriptHost.call("firebase_remote_config", "fetch", "{\"expiration_duration\":0}");
        assertEquals(List.of("event firebase_remote_config onSuccess {}"), NativeEngine.recorded("event firebase_remote_config"));
        assertEquals("{\"value\":5}", CallScriptHost.call("firebase_remote_config", "getLong", "{\"key\":\"rc_coins\"}"));
        CallScriptHost.call("firebase_remote_config", "activateFetched", "{}");
        assertEquals("{\"value\":7}", CallScriptHost.call("firebase_remote_config", "getLong", "{\"key\":\"rc_coins\"}"));
        assertEquals("{\"value\":2.5}", CallScriptHost.call("firebase_remote_config", "getDouble", "{\"key\":\"rc_bonus\"}"));
        // Keys come back in alphabetical order and include rc_bonus, which exists only in the
        // fetched values.
        assertEquals("{\"keys\":[\"rc_ads\",\"rc_bonus\",\"rc_coins\",\"rc_name\"]}",
                CallScriptHost.call("firebase_remote_config", "getKeysByPrefix", "{\"prefix\":\"rc_\"}"));
    }

    /**
     * Sends buildDynamicLink for the given domain and returns the url from the latest
     * onLinkBuildComplete event. Splitting into at most four pieces keeps the JSON payload whole
     * even if it contains spaces. The request_link check confirms the event belongs to this
     * request.
     */
    static String build(String domain) throws Exception {
        CallScriptHost.call("firebase_dynamic_link", "buildDynamicLink", new JSONObject()
                .put("url", domain).put("link", "https://cubes.example/invite?from=7").put("social_title", "Cubes")
                .put("social_desc", "Play").put("social_image_url", "https://cubes.example/icon.png")
                .put("campaign", "invite").put("store_url", "https://play.google.com/store/apps/details?id=com.champion.cubes")
                .put("android_fallback_ios_bundle_id", "").put("android_fallback_ios_app_id", "").toString());
        List<String> events = NativeEngine.recorded("event firebase_dynamic_link onLinkBuildComplete");
        JSONObject data = new JSONObject(events.get(events.size() - 1).split(" ", 4)[3]);
        assertEquals("https://cubes.example/invite?from=7", data.getString("request_link"));
        return data.getString("url");
    }

    @Test
    public void buildDynamicLinkRaisesShortLinkOrLongOneOnFailure() throws Exception {
        // The first domain yields a short link of 17 lowercase hex characters after the slash. The
        // second yields the long form, whose query carries the package, the deep link and the
        // campaign.
        String shortLink = build("https://cubes.page.link");
        assertTrue(shortLink, shortLink.matches("https://cubes\\.page\\.link/[0-9a-f]{17}"));
        Uri longLink = Uri.parse(build("https://links.example.com"));
        assertEquals("links.example.com", longLink.getHost());
        assertEquals("com.champion.cubes", longLink.getQueryParameter("apn"));
        assertEquals("https://cubes.example/invite?from=7", longLink.getQueryParameter("link"));
        assertEquals("invite", longLink.getQueryParameter("utm_campaign"));
    }

    @Test
    public void openFromLinkAnswersTheLaunchIntentsDeepLink() throws Exception {
        // The link query parameter holds the percent-escaped deep link. getOpenFromLink answers it
        // decoded, with its slashes escaped by the JSON encoder.
        relaunch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://cubes.page.link/?link=https%3A%2F%2Fcubes.example%2Flevel%2F9&apn=com.champion.cubes")));
        assertEquals("{\"link\":\"https:\\/\\/cubes.example\\/level\\/9\"}", CallScriptHost.call("firebase_dynamic_link", "getOpenFromLink", "{}"));

        // link data without a deep link
        Parcel parcel = Parcel.obtain();
        // The parcelled DynamicLinkData goes in as raw bytes under the dynamic-links extra. Its
        // deep link is null, so the command answers an empty string.
        new DynamicLinkData(null).writeToParcel(parcel, 0);
        relaunch(new Intent().putExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA", parcel.marshall()));
        parcel.recycle();
        assertEquals("{\"link\":\"\"}", CallScriptHost.call("firebase_dynamic_link", "getOpenFromLink", "{}"));
    }
}
