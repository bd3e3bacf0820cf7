// Stand-in for Zendesk classic messaging's conversation state (renamed; also ad.ConversationUpdate):
// messages (a), input enabled (b), input hint (c), connection status (d), input callbacks (e).
package updates;

import app.ui.ConversationStatus;
import app.ui.InputCallbacks;

import java.util.List;

public final class ConversationUpdate {
    public final List a;
    public final Boolean b;
    public final String c;
    public final ConversationStatus d;
    public final InputCallbacks e;

    public ConversationUpdate(List messages, Boolean enabled, String text, ConversationStatus status, InputCallbacks inputCallbacks) {
        a = messages;
        b = enabled;
        c = text;
        d = status;
        e = inputCallbacks;
    }

    public ConversationUpdateBuilder toBuilder() {
        ConversationUpdateBuilder builder = new ConversationUpdateBuilder();
        builder.messages = a;
        builder.enabled = b;
        builder.text = c;
        builder.status = d;
        builder.inputCallbacks = e;
        return builder;
    }
}
