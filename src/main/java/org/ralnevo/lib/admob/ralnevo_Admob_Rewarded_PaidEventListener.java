/*
 * Reports the revenue of each paid impression of a rewarded ad twice. It goes once to AppsFlyer as
 * ad revenue, with the unit, ad type and placement attached. It goes once more as an
 * onRewardedVideoAdRevenuePaid event through ralnevo, carrying source, currency and precision. The
 * three public fields are read on every event, so they must be filled before the listener is
 * attached, as the wrapper's load callback does.
 */
package org.ralnevo.lib.admob;

import com.appsflyer.AFAdRevenueData;
import com.appsflyer.AppsFlyerAdNetworkEventType;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.MediationNetwork;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

class ralnevo_Admob_Rewarded_PaidEventListener implements OnPaidEventListener {
    public String adUnitId;
    public String adSource;
    public String placement;

    @Override
    public final void onPaidEvent(AdValue value) {
        // Micros are millionths of the currency unit, so 2,500,000 micros becomes 2.5, in whatever
        // currency getCurrencyCode reports.
        double valueInUSD = value.getValueMicros() / 1000000.0;
        // Appsflyer
        // Create a map to store further params to be sent to AppsFlyer
        final Map<String, Object> customParams = new HashMap<>();
        customParams.put("ad_unit", adUnitId);
        customParams.put("ad_type", AppsFlyerAdNetworkEventType.REWARDED.toString());
        customParams.put("placement", placement);

        // Create a data object for AppsFlyer
        AFAdRevenueData data = new AFAdRevenueData(
                "Admob",
                MediationNetwork.GOOGLE_ADMOB,
                value.getCurrencyCode(),
                valueInUSD);

        // Sending user revenue data to AppsFlyer, with per ad data attached
        AppsFlyerLib.getInstance().logAdRevenue(data, customParams);

        // SDK Whitebox
        JSONObject json = new JSONObject();
        // A JSONException here only drops the ralnevo event, because the AppsFlyer report above
        // has already been sent.
        try {
            json.put("ad", placement);
            json.put("unit_id", adUnitId);
            json.put("ad_source", adSource);
            json.put("currency_code", value.getCurrencyCode());
            // The precision is sent as the SDK's integer constant, not as a name.
            json.put("precision_type", value.getPrecisionType());
            json.put("value", valueInUSD);
            ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, "onRewardedVideoAdRevenuePaid", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ralnevo_Admob_Rewarded_PaidEventListener() {}
}
