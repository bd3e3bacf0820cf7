// Stand-in for Play Billing's BillingClientImpl (y2.b_2) together with the Play Store it talks to.
// The store holds only what a test's (or call script's) own calls put in it: list() the product
// details it sells (JSON, as the store sends them), own() a purchase the user holds, approve() the
// purchase that the next purchase flow for its product ends with. Any other purchase flow ends as
// cancelled by the user. Answers reach the listeners on the client's handler (the main looper), as in the library.
package y2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.json.JSONException;

public class b_2 extends a_2 {
    private static final List<String> storeProducts = new ArrayList<>();
    public static final List<Purchase> owned = new ArrayList<>();
    private static final Map<String, Purchase> approved = new HashMap<>();

    public static void list(String productDetailsJson) {
        synchronized (owned) {
            storeProducts.add(productDetailsJson);
        }
    }

    public static void own(String purchaseJson, String signature) throws JSONException {
        synchronized (owned) {
            owned.add(new Purchase(purchaseJson, signature));
        }
    }

    public static void approve(String purchaseJson, String signature) throws JSONException {
        Purchase purchase = new Purchase(purchaseJson, signature);
        synchronized (owned) {
            approved.put(purchase.a().get(0), purchase);
        }
    }

    /** Empties the store. */
    public static void clear() {
        synchronized (owned) {
            storeProducts.clear();
            owned.clear();
            approved.clear();
        }
    }

    /** Where purchase results go: b is the app's listener. */
    public static final class Receiver {
        public final o_2 b;

        Receiver(o_2 listener) {
            b = listener;
        }
    }

    public final Receiver d;
    public final Context e;
    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Object t;
    // the store supports every feature the purchase flow asks about, but alternative billing
    public boolean i = true, k = true, l = true, m = true, n = true, o = true, p = true, u;
    private boolean ready;

    public b_2(t.a_2 transform, Context context, o_2 listener) {
        t = transform;
        e = context;
        d = new Receiver(listener);
    }

    public boolean f() {
        return ready;
    }

    @Override
    public void e(c_2 listener) {
        c.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(z_2.g);
        });
    }

    @Override
    public void b() {
        ready = false;
    }

    @Override
    public void a(fa.a_2 params, f_2 listener) {
        boolean consumed;
        synchronized (owned) {
            consumed = ready && owned.removeIf(purchase -> purchase.b().equals(params.a));
        }
        e_2 result = !ready ? z_2.h : consumed ? z_2.g : z_2.a(8, "Item is not owned by the user.");
        c.post(() -> listener.onConsumeResponse(result, params.a));
    }

    @Override
    public void c(q_2 params, l_2 listener) {
        ArrayList<k_2> found = new ArrayList<>();
        List<String> listed;
        synchronized (owned) {
            listed = ready ? new ArrayList<>(storeProducts) : new ArrayList<>();
        }
        for (String json : listed) {
            try {
                k_2 details = new k_2(json);
                for (Object item : params.a) {
                    common.ProductInfo product = (common.ProductInfo) item;
                    if (details.c.equals(product.a) && details.d.equals(product.b)) {
                        found.add(details);
                    }
                }
            } catch (JSONException ex) {
                Log.w("BillingClient", "Bad product details in the store: " + json);
            }
        }
        e_2 result = ready ? z_2.g : z_2.h;
        c.post(() -> listener.onProductDetailsResponse(result, found));
    }

    @Override
    public void d(a2.a_2 params, n_2 listener) {
        List<Purchase> purchases;
        synchronized (owned) {
            purchases = new ArrayList<>(owned);
        }
        e_2 result = ready ? z_2.g : z_2.h;
        c.post(() -> listener.onQueryPurchasesResponse(result, purchases));
    }

    public void h(e_2 result) {
        d.b.onPurchasesUpdated(result, null);
    }

    public void l(String logEntry) {
        Log.d("BillingClient", logEntry);
    }

    public Future<?> k(Callable<?> work, long timeoutMs, Runnable onTimeout, Handler handler) {
        FutureTask<?> task = new FutureTask<>(work);
        new Thread(task, "BillingClient").start();
        return task;
    }

    /** The store's answer to a buy-intent request, and what the user then does on its screen. */
    Bundle buyIntent(String productId) {
        Purchase purchase;
        synchronized (owned) {
            purchase = approved.remove(productId);
            if (purchase != null) {
                owned.add(purchase);
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        Intent screen = new Intent().setPackage("com.android.vending").putExtra("productId", productId);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(e, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        e_2 result = purchase != null ? z_2.g : z_2.a(1, "User canceled.");
        List<Purchase> purchases = purchase != null ? List.of(purchase) : null;
        c.post(() -> d.b.onPurchasesUpdated(result, purchases));
        return answer;
    }
}
