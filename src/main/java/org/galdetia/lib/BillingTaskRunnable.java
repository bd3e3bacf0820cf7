package org.galdetia.lib;

import org.json.JSONObject;

/**
 * Runs a billing step as a Runnable. Branch 0 inits with a config and 1 refreshes the products,
 * both with JSONObject payloads. Any other branch purchases the product named by a String.
 */
public final class BillingTaskRunnable implements Runnable {
    public final int branch;
    public final ralnevo_InAppBilling billing;
    public final Object payload;

    public BillingTaskRunnable(ralnevo_InAppBilling billing, Object payload, int branch) {
        this.branch = branch;
        this.billing = billing;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.branch) {
            case 0:
                ralnevo_InAppBilling.runInitWithConfig(this.billing, (JSONObject) this.payload);
                return;
            case 1:
                ralnevo_InAppBilling.runRefresh(this.billing, (JSONObject) this.payload);
                return;
            default:
                ralnevo_InAppBilling.runPurchase(this.billing, (String) this.payload);
                return;
        }
    }
}
