/*
 * Lists the four delivery states a sent item can report.
 */
package app.ui;

public enum DeliveryStatus {
    PENDING,
    DELIVERED,
    FAILED,
    FAILED_NO_RETRY;
}
