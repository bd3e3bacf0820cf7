// Stand-in for the AppsFlyer purchase connector (com.appsflyer.api.PurchaseClient), which watches the
// store's transactions. The store is not here: a transaction reaches it through purchased(), and
// while it is observing each one is logged as an AppsFlyer event with the data source's extra data.
package com.appsflyer.api;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseClient {
    public interface InAppPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<InAppPurchaseEvent> purchases);
    }

    private final Context context;
    private final InAppPurchaseEventDataSource dataSource;
    private boolean observing;

    private PurchaseClient(Builder builder) {
        context = builder.context;
        dataSource = builder.dataSource;
    }

    public void startObservingTransactions() {
        observing = true;
    }

    public void stopObservingTransactions() {
        observing = false;
    }

    /** A store transaction. */
    public void purchased(InAppPurchaseEvent purchase) {
        if (!observing) {
            return;
        }
        Map<String, Object> values = new HashMap<>();
        if (dataSource != null) {
            values.putAll(dataSource.onNewPurchases(Collections.singletonList(purchase)));
        }
        values.put("af_content_id", purchase.productId);
        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", values);
    }

    public static class Builder {
        private final Context context;
        private InAppPurchaseEventDataSource dataSource;

        public Builder(Context context, Store store) {
            this.context = context;
        }

        public Builder autoLogInApps(boolean autoLog) {
            return this;
        }

        public Builder setSandbox(boolean sandbox) {
            return this;
        }

        public Builder setInAppPurchaseEventDataSource(InAppPurchaseEventDataSource source) {
            dataSource = source;
            return this;
        }

        public PurchaseClient build() {
            return new PurchaseClient(this);
        }
    }
}
