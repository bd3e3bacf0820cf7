// Stand-in for Play Billing's PurchasesUpdatedListener (y2.o_2).
package y2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface o_2 {
    void onPurchasesUpdated(e_2 result, List<Purchase> purchases);
}
