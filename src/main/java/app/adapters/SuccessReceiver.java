package app.adapters;

/**
 * Receives the data of a successful Chartboost task (CallbackDispatcher kind 0).
 */
public interface SuccessReceiver {
}
