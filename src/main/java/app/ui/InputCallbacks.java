package app.ui;

/**
 * The input field's callbacks; the answer bot's field has none of its own.
 */
public final class InputCallbacks {
}
