// Stand-in for Play Billing's Purchase: the store's purchase JSON (a), its signature (b) and the
// parsed JSON (c); a() gives the product ids, b() the purchase token.
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    public List<String> a() {
        return List.of(c.optString("productId"));
    }

    public String b() {
        return c.optString("purchaseToken");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + a;
    }
}
