/*
 * Checks that handing a conversation update to the handler's e puts the update's messages, in
 * order, into the message list of a messaging activity built with new and never launched. The test
 * assigns the activity's nested view objects directly, then asserts on the list diff callbacks and
 * the differ's resulting list.
 */
package app.integration;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import ad.MessageItem;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.ListUpdateCallback;
import app.ui.ConversationStatus;
import kotlin.Pair;
import updates.ConversationUpdate;
import zendesk.classic.messaging.MessagingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompositeCallbackHandlerTest {
    @Test
    public void aConversationUpdateShowsItsMessages() {
        Application context = RuntimeEnvironment.getApplication();
        final List<String> changes = new ArrayList<>();
        MessagingActivity messaging = new MessagingActivity();
        messaging.i = new MessagingActivity.MessagingView();
        messaging.i.E = new MessagingActivity.InputBar();
        messaging.i.E.g = new Button(context);
        messaging.i.E.f = new TextView(context);
        messaging.i.D = new MessagingActivity.MessageList();
        // The differ runs on the calling thread through Runnable::run, so its updates land before
        // the assertions without waiting on a background executor; the callback records each
        // insert and remove as text.
        messaging.i.D.i = new AsyncListDiffer(new ListUpdateCallback() {
            public void onInserted(int position, int count) { changes.add("inserted " + count); }
            public void onRemoved(int position, int count) { changes.add("removed " + count); }
        }, Runnable::run);
        messaging.i.C = new MessagingActivity.ProgressTicker();
        messaging.i.C.g = new Handler(Looper.getMainLooper());
        messaging.d = new MessagingActivity.Converter();
        messaging.d.a = new MessagingActivity.AuthorSettings();

        // The two items are built with different constructor arguments and are named for an own
        // and an agent message.
        MessageItem own = new MessageItem(1);
        MessageItem agent = new MessageItem(0);
        new CompositeCallbackHandler(messaging).e(
                new ConversationUpdate(Arrays.asList(own, agent), true, "", ConversationStatus.CONNECTED, null));
        // Read straight from the differ, since the handler's effect is checked through the list it
        // submitted.
        List<?> shown = messaging.i.D.i.e;
        // The list started empty, so the diff reports both items as one insertion of 2.
        assertEquals(List.of("inserted 2"), changes);
        // Each shown row is a Pair whose first element is the item passed in, kept in the order
        // given.
        assertEquals(List.of(own, agent), List.of(((Pair<?, ?>) shown.get(0)).getFirst(), ((Pair<?, ?>) shown.get(1)).getFirst()));
    }
}
