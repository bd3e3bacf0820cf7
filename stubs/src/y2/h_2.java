// Stand-in for Play Billing's one-time purchase offer details (y2.h_2), read from the store's JSON.
package y2;

import org.json.JSONObject;

public final class h_2 {
    public final String a;
    public final long b;
    public final String c;
    public final String d;

    h_2(JSONObject offer) {
        a = offer.optString("formattedPrice");
        b = offer.optLong("priceAmountMicros");
        c = offer.optString("priceCurrencyCode");
        d = offer.optString("offerIdToken", null);
    }
}
