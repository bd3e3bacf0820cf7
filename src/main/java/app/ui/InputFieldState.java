package app.ui;

/**
 * State of the message input field: hint text, whether it is enabled, its callbacks and the
 * android.text.InputType flags.
 */
public final class InputFieldState {
    public final String hint;
    public final Boolean enabled;
    public final InputCallbacks callbacks;
    public final int inputType;

    public InputFieldState(String hint, Boolean enabled, InputCallbacks callbacks, int inputType) {
        this.hint = hint;
        this.enabled = enabled;
        this.callbacks = callbacks;
        this.inputType = inputType;
    }
}
