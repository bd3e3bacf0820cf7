// Stand-in for Play Billing's BillingResult (y2.e_2): a response code and a debug message.
package y2;

public final class e_2 {
    public final int a;
    public final String b;

    public e_2(int code, String message) {
        a = code;
        b = message;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
