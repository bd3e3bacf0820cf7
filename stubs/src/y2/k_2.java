// Stand-in for Play Billing's ProductDetails (y2.k_2), read from the JSON the store sends.
// The stand-in store sells one-time products only: no subscription offers (i).
package y2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class k_2 {
    public final JSONObject b;
    public final String c, d, e, f, g, h;
    public final List<?> i = null;
    private final h_2 offer;

    public k_2(String json) throws JSONException {
        b = new JSONObject(json);
        c = b.getString("productId");
        d = b.getString("type");
        e = b.optString("title");
        f = b.optString("description");
        g = b.optString("skuDetailsToken");
        h = b.optString("serializedDocid");
        JSONObject details = b.optJSONObject("oneTimePurchaseOfferDetails");
        offer = details == null ? null : new h_2(details);
    }

    public h_2 a() {
        return offer;
    }
}
