// Stand-in for the AppsFlyer purchase connector's purchase record (com.appsflyer.api.InAppPurchaseEvent).
package com.appsflyer.api;

public class InAppPurchaseEvent {
    public final String productId;

    public InAppPurchaseEvent(String productId) {
        this.productId = productId;
    }
}
