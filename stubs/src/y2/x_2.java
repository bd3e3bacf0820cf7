// Stand-in for Play Billing's log-entry factory (y2.x_2): one line per failed step.
package y2;

public final class x_2 {
    public static String a(int reason, int operation, e_2 result) {
        return "operation " + operation + " failed, reason " + reason + ": " + result;
    }
}
