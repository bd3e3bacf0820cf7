// Stand-in for Play Billing's BillingClient (y2.a_2): consume, endConnection, queryProductDetails,
// queryPurchases and startConnection; y2.b_2 does the work.
package y2;

public abstract class a_2 {
    public abstract void a(fa.a_2 params, f_2 listener);

    public abstract void b();

    public abstract void c(q_2 params, l_2 listener);

    public abstract void d(a2.a_2 params, n_2 listener);

    public abstract void e(c_2 listener);
}
