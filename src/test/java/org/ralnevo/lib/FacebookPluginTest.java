/*
 * Robolectric tests for the facebook script commands, each run against an app launched with a
 * patched package signature. Setup patches the package manager before launch so the plugin's init
 * can read a signature and log its key hash. Teardown clears the static current access token so a
 * login from one test cannot reach the next. The tests check the JSON returned by call and the
 * graphApiCallback events recorded by NativeEngine.
 */
package org.ralnevo.lib;

import static engine.CallScriptHost.call;
import static engine.NativeEngine.recorded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import com.facebook.AccessToken;

import engine.CallScriptHost;

import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookPluginTest {
    @Before
    public void launch() {
        // an installed app is signed
        Application app = RuntimeEnvironment.getApplication();
        // This must happen before CallScriptHost.launch, since the key hash is logged during
        // launch and the log test only reads it afterwards.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0102")};
        CallScriptHost.launch();
    }

    @After
    public void logOut() {
        // The current token is process-wide static state, so it outlives the activity.
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void initLogsTheKeyHashOfTheSignature() {
        // Base64 of the SHA-1 of the bytes 01 02
        assertTrue(ShadowLog.getLogsForTag("cocos2d-x").stream()
                .anyMatch(log -> log.msg.equals("[ralnevo_facebook] KeyHash: DKYj4oVfLHXIQq0wL+gg5BtNGX0=\n")));
    }

    @Test
    public void tokenCommandsNeedALogin() throws Exception {
        assertEquals("{}", call("facebook", "init", "{\"config\":{}}"));
        // With no current token each of these commands throws NullPointerException out of call
        // instead of answering an error JSON.
        for (String command : new String[] {"getUserID", "getAccessToken", "getPermissionList"}) {
            assertThrows(NullPointerException.class, () -> call("facebook", command, "{}"));
        }
        // Without a login api does not throw. It answers with one event whose Error field carries
        // the callId.
        call("facebook", "api", "{\"path\":\"me\",\"method\":\"GET\",\"params\":{},\"id\":\"1\"}");
        assertEquals(List.of("event facebook graphApiCallback {\"callId\":\"1\",\"Error\":\"Facebook API error #LOGIN_RECOVERABLE\"}"),
                recorded("event facebook"));
    }

    @Test
    public void graphRequestsAnswerThroughEvents() throws Exception {
        AccessToken.setCurrentAccessToken(new AccessToken("token", "42", List.of("public_profile")));
        assertEquals("{\"userID\":\"42\"}", call("facebook", "getUserID", "{}"));
        assertEquals("{\"permissions\":[\"public_profile\"]}", call("facebook", "getPermissionList", "{}"));
        assertEquals("{\"version\":\"stand-in\"}", call("facebook", "getVersion", "{}"));

        // POST answers success, and the GET sent through the static requestGraph reads the posted
        // score back as the string 10. The PUT returns false and raises no event, so exactly two
        // events, for callIds a and b, are recorded.
        call("facebook", "api", "{\"path\":\"me/scores\",\"method\":\"POST\",\"params\":{\"score\":10},\"id\":\"a\"}");
        CallScriptHost.callStatic("org.ralnevo.lib.ralnevo_Facebook", "requestGraph",
                new JSONArray("[\"me/scores\",{},\"GET\",\"b\"]"));
        assertEquals(false, CallScriptHost.callStatic("org.ralnevo.lib.ralnevo_Facebook", "requestGraph",
                new JSONArray("[\"me/scores\",{},\"PUT\",\"c\"]")));
        assertEquals(List.of("event facebook graphApiCallback {\"callId\":\"a\",\"object\":{\"success\":true}}",
                "event facebook graphApiCallback {\"callId\":\"b\",\"object\":{\"score\":\"10\"}}"), recorded("event facebook"));
    }
}
