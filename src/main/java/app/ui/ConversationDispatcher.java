package app.ui;

import android.os.Handler;

/**
 * Hands a conversation's events to its owner on the handler's thread and tells the listener.
 */
public final class ConversationDispatcher {
    public final EventHandler owner;
    public final Handler handler;
    public final ConversationListener listener;

    public ConversationDispatcher(EventHandler owner, Handler handler, ConversationListener listener) {
        this.owner = owner;
        this.handler = handler;
        this.listener = listener;
    }
}
