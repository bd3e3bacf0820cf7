// Stand-in for Play Billing's ConsumeResponseListener (y2.f_2).
package y2;

public interface f_2 {
    void onConsumeResponse(e_2 result, String purchaseToken);
}
