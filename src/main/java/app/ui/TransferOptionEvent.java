package app.ui;

/**
 * The user picked a transfer option in the answer bot.
 */
public final class TransferOptionEvent extends e0.j0_2 {
    public TransferOptionEvent() {
        super("transfer_option_clicked");
    }
}
