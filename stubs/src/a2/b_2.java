// Stand-in for Play Billing's BillingFlowParams (a2.b_2): a = has a package name, b = subscription
// update params (the app's merged DefaultSettingsTransform), c = product details params, d = old
// sku details.
package a2;

public final class b_2 {
    public boolean a;
    public Object b, c, d;
}
