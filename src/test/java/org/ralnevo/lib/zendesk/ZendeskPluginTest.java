/*
 * Checks the zendesk plugin's show command, which throws before init; after init it opens the help
 * centre or the request form with extras built from the init config and the show metadata. SHOW is
 * a JSON prefix that each call completes with the force_contact_us_chat value and the closing
 * brace.
 */
package org.ralnevo.lib.zendesk;

import static engine.CallScriptHost.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import engine.CallScriptHost;

import java.util.List;
import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zendesk.support.Support;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.request.RequestActivity;

@RunWith(RobolectricTestRunner.class)
public class ZendeskPluginTest {
    static final String SHOW = "{\"metadata\":{\"level\":\"12\",\"x\":\"a\"},\"contact_us\":true,\"force_contact_us_chat\":";
    AppActivity activity;

    @Before
    public void launch() {
        activity = CallScriptHost.launch();
    }

    @Test
    public void showBeforeInitHasNoCustomFields() {
        // offMain rethrows the cause of the failed task, so the NullPointerException from show
        // surfaces directly.
        assertThrows(NullPointerException.class, () -> call("zendesk", "show", SHOW + "false}"));
    }

    @Test
    public void showOpensHelpCentreOrRequestFormWithCustomFields() throws Exception {
        call("zendesk", "init", "{\"config\":{\"appid\":\"app\",\"clientid\":\"client\",\"url\":\"https://127.0.0.1\","
                + "\"category\":7,\"ticketForm\":99,\"custom_data\":{\"level\":360}}}");
        // custom_data maps the metadata key "level" to field 360, so level "12" becomes "360=12";
        // key "x" has no mapping and is left out.
        call("zendesk", "show", SHOW + "false}");
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
        // Config category 7 and ticketForm 99 become the category_ids and ticket_form_id extras.
        assertArrayEquals(new long[] {7}, help.getLongArrayExtra("category_ids"));
        assertTrue(help.getBooleanExtra("contact_us", false));
        assertEquals(99, help.getLongExtra("ticket_form_id", 0));
        assertEquals(List.of("360=12"), help.getStringArrayListExtra("custom_fields"));

        // With force_contact_us_chat true, RequestActivity opens instead, carrying the same custom
        // fields.
        call("zendesk", "show", SHOW + "true}");
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(RequestActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(List.of("360=12"), request.getStringArrayListExtra("custom_fields"));

        call("zendesk", "setArticlesLocal", "{\"language\":\"pt-BR\"}");
        // The tag "pt-BR" is split into language "pt" and country "BR".
        assertEquals(new Locale("pt", "BR"), Support.INSTANCE.helpCenterLocale);
    }
}
