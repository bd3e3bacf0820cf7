package app.ui;

/**
 * Receives the answer bot's UI events.
 */
public interface EventHandler {
    void onEvent(e0.j0_2 event);
}
