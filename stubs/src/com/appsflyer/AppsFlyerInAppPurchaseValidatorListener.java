// Stand-in for the AppsFlyer SDK's purchase validation callbacks
// (com.appsflyer.AppsFlyerInAppPurchaseValidatorListener).
package com.appsflyer;

public interface AppsFlyerInAppPurchaseValidatorListener {
    void onValidateInApp();

    void onValidateInAppFailure(String error);
}
