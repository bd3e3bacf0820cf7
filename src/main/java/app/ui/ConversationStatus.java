package app.ui;

/**
 * Connection state of the conversation; the input bar is driven by its ordinal.
 */
public enum ConversationStatus {
    CONNECTED,
    CONNECTING,
    RECONNECTING,
    RECONNECT_FAILED,
    DISCONNECTED,
    FAILED;
}
