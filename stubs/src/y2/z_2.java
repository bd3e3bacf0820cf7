// Stand-in for Play Billing's fixed results (y2.z_2), named by the purchase flow's steps.
package y2;

public final class z_2 {
    public static final e_2 e = a(-2, "Client does not support extra params.");
    public static final e_2 g = a(0, "");
    public static final e_2 h = a(-1, "Service connection is disconnected.");
    public static final e_2 i = a(-3, "Timeout communicating with service.");
    public static final e_2 j = a(-2, "Client does not support subscriptions.");
    public static final e_2 k = a(-2, "Client does not support multi-item purchases.");
    public static final e_2 l = a(-2, "Client does not support offer id tokens.");
    public static final e_2 m = a(-2, "Client does not support ProductDetails.");
    public static final e_2 o = a(5, "Missing PurchasesUpdatedListener.");

    public static e_2 a(int code, String message) {
        return new e_2(code, message);
    }
}
