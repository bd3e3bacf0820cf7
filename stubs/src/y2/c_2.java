// Stand-in for Play Billing's BillingClientStateListener (y2.c_2).
package y2;

public interface c_2 {
    void onBillingSetupFinished(e_2 result);

    void onBillingServiceDisconnected();
}
