// Stand-in for Play Billing's subscription update params (u7.a_2), which the flow only reads past.
package u7;

public final class a_2 {
}
