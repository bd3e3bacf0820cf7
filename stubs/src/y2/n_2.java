// Stand-in for Play Billing's PurchasesResponseListener (y2.n_2).
package y2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface n_2 {
    void onQueryPurchasesResponse(e_2 result, List<Purchase> purchases);
}
