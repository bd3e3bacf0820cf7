// Stand-in for the builder of Zendesk classic messaging's conversation state (renamed).
package updates;

import app.ui.ConversationStatus;
import app.ui.InputCallbacks;

import java.util.List;

public final class ConversationUpdateBuilder {
    public List messages;
    public Boolean enabled;
    public String text;
    public ConversationStatus status;
    public InputCallbacks inputCallbacks;

    public ConversationUpdate build() {
        return new ConversationUpdate(messages, enabled, text, status, inputCallbacks);
    }
}
