// Stand-in for Play Billing's buy-intent request with extra params (y2.u_2): asks the store.
package y2;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class u_2 implements Callable<Bundle> {
    private final b_2 client;
    private final String productId;

    public u_2(b_2 client, int apiVersion, String productId, String productType, a2.b_2 params, Bundle extras) {
        this.client = client;
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(productId);
    }
}
