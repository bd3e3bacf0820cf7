// Stand-in for Play Billing's buy-intent request without extra params (y2.t_2): asks the store.
package y2;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class t_2 implements Callable<Bundle> {
    private final b_2 client;
    private final String productId;

    public t_2(b_2 client, String productId, String productType, int apiVersion) {
        this.client = client;
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(productId);
    }
}
