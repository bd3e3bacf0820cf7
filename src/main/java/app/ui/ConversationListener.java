package app.ui;

/**
 * Listens to a conversation's dispatched events.
 */
public interface ConversationListener {
}
