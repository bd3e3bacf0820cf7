/*
 * Robolectric tests drive the inapp_update script command through CallScriptHost and check what
 * the launched AppActivity starts. With no available version nothing is started. With one, a
 * single intent-sender flow is started and then reused by later update calls. The completed list
 * changes only after the manager's listener has been fed values and the main looper has been
 * idled.
 */
package org.galdetia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import engine.CallScriptHost;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {
    /**
     * The l6 fields are static and outlive a test in the same process, so they are reset before
     * each launch; without this an offer or completion from one test would leak into the next.
     */
    @Before
    public void resetStore() {
        l6.c_2.a = null;
        l6.k_2.availableVersionCode = 0;
        l6.k_2.completed.clear();
    }

    @Test
    public void updateDoesNothingWithoutAnUpdate() throws Exception {
        AppActivity activity = CallScriptHost.launch();
        CallScriptHost.call("inapp_update", "update", "{\"major\":true}");
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
    }

    @Test
    public void offeredUpdateStartsOneFlowAndCompletesWhenDownloaded() throws Exception {
        // Set before launch so the offer is already there when the update command runs.
        l6.k_2.availableVersionCode = 2;
        AppActivity activity = CallScriptHost.launch();
        CallScriptHost.call("inapp_update", "update", "{\"major\":false}");
        ShadowActivity.IntentSenderRequest flow = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(2048, flow.requestCode);
        flow.send();
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("updateType", -1));
        // A second update call, even one asking for major, must not start another flow: the same
        // request object is still the last one sent.
        CallScriptHost.call("inapp_update", "update", "{\"major\":true}");
        assertSame("one flow per update info", flow, shadowOf(activity).getLastIntentSenderRequest());

        l6.e_2 manager = (l6.e_2) l6.c_2.a.c.zza();
        manager.b.c(new n6.b_2(2));
        // Idling runs the posted listener work. After value 2 the list is still empty; after 11 is
        // delivered twice the package name appears once, so a repeated value must not append
        // twice.
        CallScriptHost.idle(0);
        assertEquals(List.of(), l6.k_2.completed);
        manager.b.c(new n6.b_2(11));
        manager.b.c(new n6.b_2(11));
        CallScriptHost.idle(0);
        assertEquals(List.of(activity.getPackageName()), l6.k_2.completed);
    }
}
