// Stand-in for an opaque Play Billing settings object (t.a_2) handed to the client.
package t;

public final class a_2 {
    public a_2(int kind) {
    }
}
