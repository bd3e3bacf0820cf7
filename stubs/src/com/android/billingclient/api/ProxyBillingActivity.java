// Stand-in for Play Billing's ProxyBillingActivity, which hosts the store's purchase screen. The
// stand-in store (y2.b_2) answers the purchase flow itself, so this activity only closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
