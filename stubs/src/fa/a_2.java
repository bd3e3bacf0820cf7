// Stand-in for Play Billing's ConsumeParams (fa.a_2): a = purchase token.
package fa;

public final class a_2 {
    public String a;
}
