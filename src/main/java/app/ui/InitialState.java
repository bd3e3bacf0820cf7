package app.ui;

/**
 * The conversation's state before its first event.
 */
public final class InitialState {
}
