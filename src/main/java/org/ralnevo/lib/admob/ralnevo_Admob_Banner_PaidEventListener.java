/*
 * Reports revenue for one banner impression to both the AppsFlyer library and the host runtime.
 * ralnevo_Admob_Banner_Listener fills the three fields after each load, and the Mobile Ads SDK
 * then calls onPaidEvent with the value. The micros amount is converted to currency units once,
 * and that same figure goes to both destinations.
 */
package org.ralnevo.lib.admob;

import com.appsflyer.AFAdRevenueData;
import com.appsflyer.AppsFlyerAdNetworkEventType;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.MediationNetwork;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

class ralnevo_Admob_Banner_PaidEventListener implements OnPaidEventListener {

    public String adSource;

    public String unitId;

    public String placement;

    @Override
    public void onPaidEvent(AdValue adValue) {

        // AdValue is in micros, so 1500000 becomes 1.5 in the currency named by getCurrencyCode.
        // Dividing by the double 1e6 keeps the fraction.
        double n = adValue.getValueMicros() / 1e6;

        HashMap<String, Object> eventValues = new HashMap<>();
        eventValues.put("ad_unit", unitId);
        // The library's banner enum is sent as text, so the revenue record is marked as banner
        // revenue.
        eventValues.put("ad_type", AppsFlyerAdNetworkEventType.BANNER.toString());
        eventValues.put("placement", placement);

        // The mediation network is always reported as GOOGLE_ADMOB; the adapter name held in
        // adSource reaches only the host event.
        AFAdRevenueData adRevenueData = new AFAdRevenueData("Admob", MediationNetwork.GOOGLE_ADMOB, adValue.getCurrencyCode(), n);
        AppsFlyerLib.getInstance().logAdRevenue(adRevenueData, eventValues);

        JSONObject data = new JSONObject();

        try {
            data.put("ad", placement);
            data.put("unit_id", unitId);
            data.put("ad_source", adSource);
            data.put("currency_code", adValue.getCurrencyCode());
            // precision_type is the SDK's integer constant, passed through unchanged.
            data.put("precision_type", adValue.getPrecisionType());
            data.put("value", n);
            ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, "bannerOnPaidEvent", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All fields start null and are assigned by the banner listener after construction.
     */
    public ralnevo_Admob_Banner_PaidEventListener() {}

}
