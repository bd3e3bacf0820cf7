/*
 * Robolectric tests for the cmp plugin. The plugin answers consent queries from the
 * IABTCF_PurposeConsents string in default shared preferences and shows its consent forms as alert
 * dialogs. Tests either write that preference directly or answer the newest dialog, then read
 * values back through call. Form results and failures are checked as recorded cmp events.
 */
package org.ralnevo.lib.cmp;

import static engine.CallScriptHost.call;
import static engine.NativeEngine.recorded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import engine.CallScriptHost;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CmpPluginTest {
    AppActivity activity;

    @Before
    public void launch() {
        activity = CallScriptHost.launch();
    }

    /**
     * Returns the value field as text. A missing value reads as null, and numbers and booleans
     * read as their text.
     */
    String value(String command) throws Exception {
        return new JSONObject(call("cmp", command, "{}")).opt("value") + "";
    }

    /**
     * Clicks a button on the newest alert dialog, then idles the main looper so the posted result
     * runs before the test reads any state.
     */
    void answerForm(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void consentModeFollowsThePurposeConsents() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The mode follows the string: all ones gives 1. The string 1100 gives 2 and also requires
        // privacy options. All zeros gives 3. No string at all gives 0, with purpose consents
        // null.
        prefs.edit().putString("IABTCF_PurposeConsents", "1111").commit();
        assertEquals("1", value("get_consent_mode"));
        assertEquals("false", value("is_privacy_options_required"));
        prefs.edit().putString("IABTCF_PurposeConsents", "1100").commit();
        assertEquals("2", value("get_consent_mode"));
        assertEquals("true", value("is_privacy_options_required"));
        prefs.edit().putString("IABTCF_PurposeConsents", "0000").commit();
        assertEquals("3", value("get_consent_mode"));
        assertEquals("0000", value("get_purpose_consents"));
        prefs.edit().remove("IABTCF_PurposeConsents").commit();
        assertEquals("0", value("get_consent_mode"));
        assertEquals("null", value("get_purpose_consents"));
    }

    @Test
    public void unknownCommandAnswersFalse() throws Exception {
        // An unknown command answers an empty object, and callCommand on a fresh instance returns
        // false.
        assertEquals("{}", call("cmp", "nonsense", "{}"));
        assertFalse(new ralnevo_CMP().callCommand("nonsense", new JSONObject(), new JSONObject()));
    }

    @Test
    public void formsUpdateConsentAndTellTheGame() throws Exception {
        // No form has been answered at launch, so ads cannot be requested yet.
        assertEquals("false", value("can_request_ads"));
        call("cmp", "update", "{}");
        // The positive answer reports status 3 with ads allowed and leaves mode 1. A later
        // negative answer to show sets mode 3 but still reports status 3.
        answerForm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("event cmp update {\"consent_status\":3,\"can_request_ads\":true}"), recorded("event cmp"));
        assertEquals("1", value("get_consent_mode"));

        call("cmp", "show", "{}");
        answerForm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("3", value("get_consent_mode"));
        // silent_status_update raises its event without any dialog being answered.
        call("cmp", "silent_status_update", "{}");
        assertEquals(List.of("event cmp show {\"consent_status\":3,\"can_request_ads\":true}",
                "event cmp silent_status_update {\"consent_status\":3,\"can_request_ads\":true}"), recorded("event cmp s"));

        // reset brings the status back to 0. Then, with no network, update raises update_failed
        // instead of an update event.
        call("cmp", "reset", "{}");
        assertEquals("0", value("get_consent_status"));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        call("cmp", "update", "{}");
        assertEquals(List.of("event cmp update_failed {\"error\":\"network unavailable\"}"), recorded("event cmp update_"));
    }
}
