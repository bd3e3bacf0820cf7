package app.ui;

import android.os.Handler;

/**
 * A conversation's event dispatcher: its owner, the handler of the thread it runs on and its
 * listener.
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
