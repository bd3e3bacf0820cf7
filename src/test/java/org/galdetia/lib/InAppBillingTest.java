/*
 * Drives the "iap" module through CallScriptHost.call with a config that maps the keys coins and
 * gems to store ids, and checks the events NativeEngine records for product queries, purchases and
 * restores. Before each launch the test clears y2.b_2, then sets up store data with its list,
 * approve and own calls. Only coins is ever listed, so the tests compare a key that has product
 * details with keys that have none.
 */
package org.galdetia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.ProxyBillingActivity;

import engine.CallScriptHost;
import engine.NativeEngine;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingTest {
    static final String ITEMS = "{\"config\":{\"items\":{\"coins\":{\"id\":\"coins_100\"},\"gems\":{\"id\":\"gems_10\"}}}}";
    /**
     * Product details as the store returns them; the module is expected to turn these into
     * COINS_INFO.
     */
    static final String COINS = """
            {"productId":"coins_100","type":"inapp","title":"100 coins","description":"A bag of coins",
            "oneTimePurchaseOfferDetails":{"formattedPrice":"$0.99","priceAmountMicros":990000,"priceCurrencyCode":"USD"}}""";
    /**
     * The price matches 0.99 held as a float and widened to double, which prints as
     * 0.9900000095367432.
     */
    static final String COINS_INFO = "{\"title\":\"100 coins\",\"price_locale\":\"$0.99\",\"price\":0.9900000095367432,"
            + "\"description\":\"A bag of coins\",\"currency\":\"USD\"}";
    static final String COINS_PURCHASE = "{\"orderId\":\"GPA.1\",\"productId\":\"coins_100\",\"purchaseToken\":\"token-1\"}";
    /**
     * purchase_data carries the whole purchase JSON as a quoted string, next to the order id,
     * signature, token and store id taken from it.
     */
    static final String COINS_TRANSACTION = "{\"purchase_data\":" + JSONObject.quote(COINS_PURCHASE)
            + ",\"order_id\":\"GPA.1\",\"signature\":\"sig-1\",\"token\":\"token-1\",\"sku\":\"coins_100\"}";

    AppActivity activity;

    @Before
    public void launch() {
        // Cleared before launch so that data set up by an earlier test does not reach this one's
        // init.
        y2.b_2.clear();
        activity = CallScriptHost.launch();
    }

    private static String last(String prefix) {
        List<String> lines = NativeEngine.recorded(prefix);
        // Returns the most recent recorded line with the prefix, or null if there is none.
        return lines.isEmpty() ? null : lines.get(lines.size() - 1);
    }

    /** The store lists coins only; init connects, then refresh caches its details. */
    private void initAndRefresh() throws Exception {
        y2.b_2.list(COINS);
        CallScriptHost.call("iap", "init", ITEMS);
        CallScriptHost.call("iap", "refreshProducts", ITEMS);
    }

    @Test
    public void refreshAnswersWhatTheStoreListsOnceConnected() throws Exception {
        CallScriptHost.call("iap", "refreshProducts", ITEMS);
        // A refresh before init fails with error code "1" because no billing connection exists
        // yet.
        assertEquals(List.of("event iap onProductRequestFailure {\"error\":\"Billing client is not connected\",\"error_code\":\"1\"}"),
                NativeEngine.recorded("event iap onProduct"));

        initAndRefresh();
        // init restores at once and finds nothing owned. The refresh then reports details for
        // coins only, and getProduct answers "{}" for gems.
        assertEquals("event iap onRestored {\"data\":[]}", last("event iap onRestored"));
        assertEquals("event iap onProductRequestSuccess {\"coins\":" + COINS_INFO + "}", last("event iap onProduct"));
        assertEquals(COINS_INFO, CallScriptHost.call("iap", "getProduct", "{\"key\":\"coins\"}"));
        assertEquals("{}", CallScriptHost.call("iap", "getProduct", "{\"key\":\"gems\"}"));
    }

    @Test
    public void purchaseEndsCancelledUnlessTheStoreApprovesIt() throws Exception {
        initAndRefresh();
        CallScriptHost.call("iap", "purchase", "{\"name\":\"coins\"}");
        // A purchase for a product with details starts the billing proxy activity with a
        // BUY_INTENT. Without approval it ends in exactly one onCanceled event.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getParcelableExtra("BUY_INTENT"));
        assertEquals(List.of("event iap onCanceled {}"), NativeEngine.recorded("event iap onCanceled"));

        // a name without product details, and an unknown name, start no flow
        CallScriptHost.call("iap", "purchase", "{\"name\":\"gems\"}");
        CallScriptHost.call("iap", "purchase", "{\"name\":\"nothing\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After approval, the same purchase reports onSuccess with the full transaction and leaves
        // nothing owned. The onCanceled count stays at 1.
        y2.b_2.approve(COINS_PURCHASE, "sig-1");
        CallScriptHost.call("iap", "purchase", "{\"name\":\"coins\"}");
        assertEquals(List.of("event iap onSuccess {\"name\":\"coins\",\"transaction\":" + COINS_TRANSACTION + "}"),
                NativeEngine.recorded("event iap onSuccess"));
        assertTrue("consumed", y2.b_2.owned.isEmpty());
        assertEquals(1, NativeEngine.recorded("event iap onCanceled").size());
    }

    @Test
    public void restoreOnResumeConsumesOwnedPurchasesOfKnownProducts() throws Exception {
        initAndRefresh();
        String gems = "{\"orderId\":\"GPA.2\",\"productId\":\"gems_10\",\"purchaseToken\":\"token-2\"}";
        y2.b_2.own(COINS_PURCHASE, "sig-1");
        y2.b_2.own(gems, "sig-2");
        // Pausing and resuming triggers a restore; idle(0) runs the queued work before the
        // assertions. Only coins has product details, so only coins is reported and consumed.
        CallScriptHost.controller.pause().resume();
        CallScriptHost.idle(0);
        assertEquals("event iap onRestored {\"data\":[{\"name\":\"coins\",\"info\":" + COINS_INFO
                + ",\"transaction\":" + COINS_TRANSACTION + "}]}", last("event iap onRestored"));
        // gems has no product details, so it stays owned
        assertEquals(1, y2.b_2.owned.size());
        assertEquals(gems, y2.b_2.owned.get(0).a);

        // A later explicit restore reports empty data, since coins was consumed and gems still has
        // no details.
        CallScriptHost.call("iap", "restoreProducts", "{}");
        assertEquals("event iap onRestored {\"data\":[]}", last("event iap onRestored"));
    }
}
