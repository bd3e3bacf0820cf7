/*
 * Connects a command-driven plugin host to Google Play in-app billing for one-time ("inapp")
 * products, and reports every outcome as events under the "iap" group. callCommand either answers
 * at once or posts work to the UI thread. The "items" config fills the name and product-id maps,
 * and a product-details query caches details by item name. A purchase needs both that cache and a
 * live connection. Purchases that arrive through onPurchasesUpdated or a purchases query are
 * consumed, then raised as events. Shared flags track the connection and any pending product
 * query, so overlapping calls are ignored and do not pile up.
 */
package org.galdetia.lib;

import app.integration.CompositeCallbackHandler;
import app.integration.DefaultSettingsTransform;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;
import org.ralnevo.lib.core.ralnevo_plugin;

import y2.d_2;
import y2.f_2;
import y2.h_2;
import y2.k_2;
import y2.n_2;
import y2.o_2;
import y2.q_2;
import y2.t_2;
import y2.u_2;
import y2.x_2;
import y2.z_2;

/**
 * The instance passes itself to the y2.b_2 constructor and to every consume call, so its
 * onPurchasesUpdated and onConsumeResponse overrides receive those results.
 */
public class ralnevo_InAppBilling
        implements ralnevo_plugin, f_2, o_2 {

    /**
     * Set from the result of updateProductsFromConfig, so a malformed init config leaves this
     * false and a later "init" command runs again. onDestroy never resets it.
     */
    private boolean m_IsInitialized = false;

    /**
     * Replaced on each startServiceConnection, which first releases the old one with b(). Null
     * before the first connection and after onDestroy.
     */
    private y2.a_2 billing_client = null;
    /**
     * Guards startServiceConnection against starting a second connection while one is pending. The
     * setup and disconnect callbacks clear it.
     */
    private boolean service_connecting = false;
    /**
     * Becomes true only when setup reports code 0. onPurchase, onRefresh and queryPurchases all
     * bail out while it is false.
     */
    private boolean service_connected = false;
    /**
     * True from the moment a product query is sent until lambdaOnRefresh handles its reply. While
     * it is set, further refreshes send nothing and raise no event.
     */
    private boolean is_requesting_products = false;

    /**
     * Product id to item name, and the reverse in key_2_sku. Both maps and sku_products are
     * rebuilt from the config "items" object on every init and refresh.
     */
    private final HashMap<String, String> sku_2_key = new HashMap<String, String>();
    private final HashMap<String, String> key_2_sku = new HashMap<String, String>();
    /**
     * Cached details keyed by item name, filled only in lambdaOnRefresh. The first details stored
     * for a name are kept, and updateProductsFromConfig does not clear this map, so names dropped
     * from the config keep their entry.
     */
    private final HashMap<String, k_2> key_2_skudetails = new HashMap<String, k_2>();
    private final List<String> sku_products = new ArrayList<>();

    /**
     * Every event is raised with SDK_KEY as the group and one of the following names as the event
     * key.
     */
    public static String SDK_KEY = "iap";
    public static String SDK_SUCCESS_KEY = "onSuccess";
    public static String SDK_FAILURE_KEY = "onFailure";
    public static String SDK_CANCELED_KEY = "onCanceled";
    public static String SDK_PRODUCT_SUCCEED_KEY = "onProductRequestSuccess";
    public static String SDK_PRODUCT_FAILURE_KEY = "onProductRequestFailure";
    public static String SDK_RESTORED_KEY = "onRestored";

    private static final String TAG = "billing";

    // Entry points invoked by the runnables and callbacks handed out by this plugin.
    public static void runPurchase(ralnevo_InAppBilling _this, String name) {
        lambdaPurchase(_this, name);
    }

    public static void runInitWithConfig(ralnevo_InAppBilling _this, JSONObject data) {
        lambdaInitWithConfig(_this, data);
    }

    /**
     * The raw list reaches lambdaOnRefresh's List<k_2> parameter unchecked. An element of another
     * type would fail only when the loop there reads it.
     */
    public static void runProductDetailsResponse(ralnevo_InAppBilling _this, y2.e_2 billingResult, ArrayList skuDetailsList) {
        _this.lambdaOnRefresh(billingResult, skuDetailsList);
    }

    public static void runRefresh(ralnevo_InAppBilling _this, JSONObject config) {
        lambdaRefresh(_this, config);
    }

    /**
     * Answers "getProduct" synchronously from the cache. It returns false for names that no
     * successful refresh has stored yet, so a product is only available after refreshProducts has
     * completed.
     */
    private boolean getProduct(String key, JSONObject prod_info) {
        if(!key_2_skudetails.containsKey(key)) {
            return false;
        }

        k_2  skuDetails = key_2_skudetails.get(key);
        if(skuDetails == null) {
            return false;
        }
        return this.getProductJSON(skuDetails, prod_info);
    }

    /**
     * Copies title (e), price_locale, description (f) and currency into data. Fields from a() are
     * read again on each access. A null a() makes requireNonNull throw NullPointerException, which
     * the JSONException handler does not catch.
     */
    private boolean getProductJSON(k_2  skuDetails, JSONObject data) {
        try {
            data.put("title", skuDetails.e);

            h_2 pricingPhase = skuDetails.a();
            Objects.requireNonNull(pricingPhase);
            data.put("price_locale", pricingPhase.a);
            // The stored amount is divided by one million into a float; for example, 1990000
            // becomes 1.99.
            data.put("price", (float)skuDetails.a().b / 1000000F);

            data.put("description", skuDetails.f);
            data.put("currency", skuDetails.a().c);
        } catch (JSONException e) {
            Log.d(TAG, "Failed get JSON object from product");
            return false;
        }

        return true;
    }

    private String getVersion() {
        return "5.0.0";
    }

    /**
     * Posts a BillingTaskRunnable tagged 0 to the UI thread and returns true at once. The result
     * only means the work was queued; the config is checked later.
     */
    private boolean initWithConfig(JSONObject data) {
        ralnevo.getActivity().runOnUiThread(new BillingTaskRunnable( this,data, 0));
        return true;
    }

    private static void lambdaInitWithConfig(ralnevo_InAppBilling _this, JSONObject data) {
        _this.onInitWithConfig(data);
    }

    /**
     * Handles the reply to the query sent in onRefresh. The success event carries one entry per
     * configured product, keyed by item name. The failure event carries the error message and the
     * numeric code.
     */
    private void lambdaOnRefresh(y2.e_2 billingResult,  List<k_2> skuDetailsList){
        // Cleared before anything else so that any later refresh can send a new query, whatever
        // this reply contains.
        is_requesting_products = false;
        JSONObject data = new JSONObject();
        String event_key;

        int responseCode = billingResult.a;
        if (responseCode == 0) {
            Log.d(TAG, "Query products was successful.");
            event_key = SDK_PRODUCT_SUCCEED_KEY;

            for (k_2  skuDetails : skuDetailsList) {
                // Details for ids that are not in the current config are ignored and not cached.
                if (sku_2_key.containsKey(skuDetails.c)) {
                    String key = sku_2_key.get(skuDetails.c);
                    JSONObject prod_info = new JSONObject();
                    // An existing entry is not replaced, so a refresh does not update cached
                    // details for a name already seen.
                    if(!key_2_skudetails.containsKey(key)) {
                        key_2_skudetails.put(key, skuDetails);
                    }
                    if(getProductJSON(skuDetails, prod_info)) {
                        try {
                            Objects.requireNonNull(key);
                            data.put(key, prod_info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } else {
            Log.e(TAG, "Failed to query products: " + responseCode);
            event_key = SDK_PRODUCT_FAILURE_KEY;
            try {
                data.put("error", billingResult.b);
                data.put("error_code", responseCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // On code -3 the client's b() is called, the same call used to drop a client in
            // startServiceConnection and onDestroy. The flags are left as they are.
            if(responseCode == -3) {
                billing_client.b();
            }
        }

        ralnevo.raiseRalneVoEvent(SDK_KEY, event_key, data);
        Log.d(TAG, "Initial products query finished");

    }

    private static void lambdaPurchase(ralnevo_InAppBilling _this, String name) {
        _this.onPurchase(name);
    }

    private static void lambdaRefresh(ralnevo_InAppBilling _this, JSONObject config) {
        _this.onRefresh(config);
    }

    /**
     * Only the first successful call loads the config. Each call made while the flag is still
     * false also calls startServiceConnection, which does nothing if a connection is already
     * pending.
     */
    private void onInitWithConfig(JSONObject data) {
        if (!m_IsInitialized) {
            m_IsInitialized = updateProductsFromConfig(data);
            startServiceConnection();
        }
    }

    /**
     * Returns silently, with no event, when the client is not connected, when the name is not in
     * the current config, or when no refresh has cached details for it yet. Results of a launched
     * flow arrive later through onPurchasesUpdated.
     */
    private void onPurchase(String name) {
        if (billing_client == null || !service_connected) {
            return;
        }
        if(!key_2_sku.containsKey(name)) {
            return;
        }

        k_2 params = key_2_skudetails.get(name);
        if(params == null) {
            return;
        }

        y2.e_2 billingResult = null;
        Activity activity    = ralnevo.getActivity();

        // Builds the billing flow parameters and launches the purchase flow directly on the client implementation.
        ArrayList products = new ArrayList();
        // The builder's d holds the cached details and f holds the value read into offerToken,
        // taken from a().d when that is non-null.
        p6.h_2 productParamsBuilder = new p6.h_2(23);
        k_2 productDetails = params;
        productParamsBuilder.d = productDetails;
        if (productDetails.a() != null) {
            productDetails.a().getClass();
            String offerToken = productDetails.a().d;
            if (offerToken != null) {
                productParamsBuilder.f = offerToken;
            }
        }
        zzaa.zzc((k_2) productParamsBuilder.d, "ProductDetails is required for constructing ProductDetailsParams.");
        // A non-null field i on the details makes the f value mandatory as well.
        if (((k_2) productParamsBuilder.d).i != null) {
            zzaa.zzc((String) productParamsBuilder.f, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
        // Exactly one entry is added, so productParamsList always holds this single product.
        products.add(new d_2(productParamsBuilder));
        ArrayList productParamsList = new ArrayList(products);
        boolean containsOnlyOfflineProduct = productParamsList.isEmpty();
        if (containsOnlyOfflineProduct) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        // The first entry serves as the reference. Later entries must share its type field d
        // unless either type is "play_pass_subs", and the same applies to the package name check
        // below.
        d_2 productDetailsParamsList = (d_2)productParamsList.get(0);
        for (int i = 0; i < productParamsList.size(); ++i) {
            k_2 productDetails1;
            d_2 productParams = (d_2)productParamsList.get(i);
            if (productParams == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            productDetails1 = productParams.a;
            if (i == 0 || productDetails1.d.equals(productDetailsParamsList.a.d) || productDetails1.d.equals("play_pass_subs")) continue;
            throw new IllegalArgumentException("All products should have same ProductType.");
        }
        // Read from the JSON object b kept in the details; optString gives an empty string when
        // the key is missing.
        String packageName = ((d_2)productParamsList.get((int)0)).a.b.optString("packageName");
        for (Object item : productParamsList) {
            d_2 productParams = (d_2) item;
            if (!productDetailsParamsList.a.d.equals("play_pass_subs") && !productParams.a.d.equals("play_pass_subs") && !packageName.equals(productParams.a.b.optString("packageName"))) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        a2.b_2 billingFlowParams = new a2.b_2();
        // True when the product's JSON carries a non-empty "packageName"; in that case the check
        // further down requires the client's flag k.
        billingFlowParams.a = !containsOnlyOfflineProduct && !((d_2)productParamsList.get((int)0)).a.b.optString("packageName").isEmpty();
        boolean containsOldSkuInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean containsAccountInfo = !TextUtils.isEmpty(null);
        if (containsOldSkuInfo && containsAccountInfo) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        billingFlowParams.b = new DefaultSettingsTransform();

        // Left empty, so skuDetailsList below is also empty and the later branch building
        // extraParams always takes its else path.
        billingFlowParams.d = new ArrayList();
        billingFlowParams.c = zzai.zzj(productParamsList);

        y2.a_2 billingClient = billing_client;

        // The field holds the y2.b_2 made in startServiceConnection, so the cast holds for any
        // client this class created.
        y2.b_2 billingClientImpl = (y2.b_2)billingClient;
        // When d or d.b is missing, the final else records z_2.o under code 12 and does not call
        // h(), unlike the other failure paths.
        if (!(billingClientImpl.d == null || billingClientImpl.d.b == null)) {

            // Each failure below follows the same pattern: pick a result, record it with
            // l(x_2.a(code, 2, result)), then pass it to h(). The codes are 2, 9, 18, 19, 20, 21,
            // 25, 4 and 5 in the order they appear.
            if (!billingClientImpl.f()) {
                billingResult = z_2.h;
                billingClientImpl.l(x_2.a(2, 2, billingResult));
                billingClientImpl.h(billingResult);
            } else {
                ArrayList skuDetailsList = new ArrayList();
                skuDetailsList.addAll((ArrayList) billingFlowParams.d);
                List flowProductParams = (zzai) billingFlowParams.c;

                if (zzan.zza(skuDetailsList, null) != null) {
                    throw new ClassCastException();
                }

                // The first and only product supplies the id and type sent with the buy request.
                d_2 productDetailsParams = (d_2) zzan.zza(flowProductParams, null);
                k_2 firstProductDetails = productDetailsParams.a;
                String productId = firstProductDetails.c;
                String productType = firstProductDetails.d;
                boolean hasSubscriptionMultiline = billingClientImpl.i;
                // "subs" products need the client's flag i. Any other type passes, so "inapp"
                // products always get past this check.
                if (!productType.equals("subs") || hasSubscriptionMultiline) {
                    DefaultSettingsTransform defaultSettingsTransform = (DefaultSettingsTransform) billingFlowParams.b;
                    defaultSettingsTransform.getClass();
                    if (!billingFlowParams.a || billingClientImpl.k) {
                        // skuDetailsList is empty here, so this test always passes.
                        if (skuDetailsList.size() <= 1 || billingClientImpl.o) {
                            // flowProductParams holds one entry, so this branch needs the client's
                            // flag p; otherwise it fails with z_2.m under code 20.
                            if (flowProductParams.isEmpty() || billingClientImpl.p) {
                                Future future;
                                int launchEventCode;
                                int responseCode;
                                // With flag k the request goes through u_2 with an extras Bundle;
                                // without it, t_2 is used with no extras and event code 80.
                                if (billingClientImpl.k) {
                                    int apiVersion;
                                    int hasPackageName;
                                    boolean enablePendingPurchases = billingClientImpl.l;
                                    billingClientImpl.t.getClass();
                                    billingClientImpl.t.getClass();
                                    boolean enableAlternativeBilling = billingClientImpl.u;
                                    // The bundle starts with the client's b value under
                                    // "playBillingLibraryVersion" and then collects optional keys;
                                    // absent options are simply not written.
                                    Bundle extraParams = w2.a_2.c("playBillingLibraryVersion", billingClientImpl.b);
                                    defaultSettingsTransform = (DefaultSettingsTransform) billingFlowParams.b;
                                    defaultSettingsTransform.getClass();
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("accountId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("obfuscatedProfileId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    defaultSettingsTransform = (DefaultSettingsTransform) billingFlowParams.b;
                                    defaultSettingsTransform.getClass();
                                    if (!TextUtils.isEmpty(null)) {
                                        defaultSettingsTransform = (DefaultSettingsTransform) billingFlowParams.b;
                                        defaultSettingsTransform.getClass();
                                        extraParams.putString("oldSkuPurchaseToken", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("oldSkuPurchaseId", null);
                                    }
                                    defaultSettingsTransform = (DefaultSettingsTransform) billingFlowParams.b;
                                    defaultSettingsTransform.getClass();
                                    if (!TextUtils.isEmpty(null)) {
                                        defaultSettingsTransform = (DefaultSettingsTransform) billingFlowParams.b;
                                        defaultSettingsTransform.getClass();
                                        extraParams.putString("originalExternalTransactionId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("paymentsPurchaseParams", null);
                                    }
                                    if (enablePendingPurchases) {
                                        extraParams.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (enableAlternativeBilling) {
                                        extraParams.putBoolean("enableAlternativeBilling", true);
                                    }
                                    if (!skuDetailsList.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        Iterator iterator = skuDetailsList.iterator();
                                        if (iterator.hasNext()) {
                                            iterator.next().getClass();
                                            throw new ClassCastException();
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (skuDetailsList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                            for (int i = 1; i < skuDetailsList.size(); ++i) {
                                                skuDetailsList.get(i).getClass();
                                                throw new ClassCastException();
                                            }
                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        // For each product this collects its non-empty g and h
                                        // values and its d_2 field b. Products after the first are
                                        // also listed in additionalSkus and additionalSkuTypes;
                                        // with the single product here, those two lists stay empty
                                        // and are not put.
                                        ArrayList<String> additionalSkus = new ArrayList<>(flowProductParams.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(flowProductParams.size() - 1);
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        for (int i = 0; i < flowProductParams.size(); ++i) {
                                            d_2 offerParams = (d_2) flowProductParams.get(i);
                                            k_2 offerProductDetails = offerParams.a;
                                            if (!offerProductDetails.g.isEmpty()) {
                                                skuDetailsTokens.add(offerProductDetails.g);
                                            }
                                            offerIdTokens.add(offerParams.b);
                                            if (!TextUtils.isEmpty(offerProductDetails.h)) {
                                                serializedDocIds.add(offerProductDetails.h);
                                            }
                                            if (i <= 0) continue;
                                            additionalSkus.add(((d_2)flowProductParams.get((int)i)).a.c);
                                            additionalSkuTypes.add(((d_2)flowProductParams.get((int)i)).a.d);
                                        }
                                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // SKU_OFFER_ID_TOKEN_LIST is always put by the loop above, so
                                    // this needs the client's flag m. Without it the method logs
                                    // and returns early with z_2.l.
                                    if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientImpl.m) {
                                        billingResult = z_2.l;
                                        billingClientImpl.l(x_2.a(21, 2, billingResult));
                                        billingClientImpl.h(billingResult);
                                        Log.d(TAG, "on purchase: " + billingResult.b);
                                        return;
                                    }
                                    // hasPackageName feeds the API-version choice below; a product
                                    // without a package name can never select 15.
                                    if (!TextUtils.isEmpty(productDetailsParams.a.b.optString("packageName"))) {
                                        hasPackageName = 1;
                                        extraParams.putString("skuPackageName", productDetailsParams.a.b.optString("packageName"));
                                    } else {
                                        hasPackageName = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("accountName", null);
                                    }
                                    // A non-empty "PROXY_PACKAGE" extra on the activity's intent
                                    // is forwarded, together with that package's versionName. When
                                    // the package manager cannot find it, "package not found" is
                                    // sent in its place.
                                    Intent intent = activity.getIntent();
                                    if (intent == null) {
                                        zzb.zzk("BillingClient", "Activity's intent is null.");
                                    }else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                        extraParams.putString("proxyPackage", proxyPackage);
                                        try {
                                            extraParams.putString("proxyPackageVersion", billingClientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        }
                                        catch (PackageManager.NameNotFoundException e) {
                                            extraParams.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // Takes the first that holds. Example: p false, n true and a
                                    // package name present give 15; with only l set the result is
                                    // 9; with none, 6.
                                    if (billingClientImpl.p && !flowProductParams.isEmpty()) {
                                        apiVersion = 17;
                                    } else if (billingClientImpl.n && hasPackageName != 0) {
                                        apiVersion = 15;
                                    } else if (billingClientImpl.l) {
                                        apiVersion = 9;
                                    } else {
                                        apiVersion = 6;
                                    }
                                    // Event code 78 marks this path; it changes to 23 only when a
                                    // returned bundle carries a non-zero response.
                                    future = billingClientImpl.k(new u_2(billingClientImpl, apiVersion, productId, productType, billingFlowParams, extraParams), 5000L, null, billingClientImpl.c);
                                    launchEventCode = 78;
                                } else {
                                    future = billingClientImpl.k(new t_2(billingClientImpl, productId, productType, 3), 5000L, null, billingClientImpl.c);
                                    launchEventCode = 80;
                                }
                                try {
                                    // A null future is recorded under code 25 with z_2.h.
                                    if (future == null) {
                                        billingResult = z_2.h;
                                        billingClientImpl.l(x_2.a(25, 2, billingResult));
                                        billingClientImpl.h(billingResult);
                                    } else {
                                        // Waits at most 5000 ms for the bundle. On code 0 the
                                        // bundle's BUY_INTENT PendingIntent is handed to
                                        // ProxyBillingActivity, and the flow's result later
                                        // reaches onPurchasesUpdated.
                                        Bundle buyBundle = (Bundle)future.get(5000L, TimeUnit.MILLISECONDS);
                                        responseCode = zzb.zzb(buyBundle, "BillingClient");
                                        String debugMessage = zzb.zzg(buyBundle, "BillingClient");
                                        if (responseCode != 0) {
                                            zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            billingResult = z_2.a(responseCode, debugMessage);
                                            if (buyBundle != null) {
                                                launchEventCode = 23;
                                            }
                                            billingClientImpl.l(x_2.a(launchEventCode, 2, billingResult));
                                            billingClientImpl.h(billingResult);
                                        } else {
                                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                            intent.putExtra("BUY_INTENT", (PendingIntent)buyBundle.getParcelable("BUY_INTENT"));
                                            activity.startActivity(intent);
                                            billingResult = z_2.g;
                                        }
                                    }
                                }
                                catch (TimeoutException | CancellationException timeoutException) {
                                    // Timeout and cancellation are recorded under code 4 with
                                    // z_2.i; every other exception is recorded under code 5 with
                                    // z_2.h.
                                    zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", timeoutException);
                                    billingResult = z_2.i;
                                    billingClientImpl.l(x_2.a(4, 2, billingResult));
                                    billingClientImpl.h(billingResult);
                                } catch (Exception exception) {
                                    zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", exception);
                                    billingResult = z_2.h;
                                    billingClientImpl.l(x_2.a(5, 2, billingResult));
                                    billingClientImpl.h(billingResult);
                                }
                            } else {
                                zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                billingResult = z_2.m;
                                billingClientImpl.l(x_2.a(20, 2, billingResult));
                                billingClientImpl.h(billingResult);
                            }
                        } else {
                            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                            billingResult = z_2.k;
                            billingClientImpl.l(x_2.a(19, 2, billingResult));
                            billingClientImpl.h(billingResult);
                        }
                    } else {
                        zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                        billingResult = z_2.e;
                        billingClientImpl.l(x_2.a(18, 2, billingResult));
                        billingClientImpl.h(billingResult);
                    }
                } else {
                    zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                    billingResult = z_2.j;
                    billingClientImpl.l(x_2.a(9, 2, billingResult));
                    billingClientImpl.h(billingResult);
                }
            }
        } else {
            billingResult = z_2.o;
            billingClientImpl.l(x_2.a(12, 2, billingResult));
        }

        // Every path that reaches this line has assigned billingResult, so the log shows the debug
        // message of whichever result was chosen.
        Log.d(TAG, "on purchase: " + billingResult.b);
    }

    /**
     * Builds the "onRestored" event from a purchases query. Only purchases whose first product id
     * belongs to the config and has cached details are included. Each included purchase is
     * consumed before it is reported.
     */
    private void onQueryPurchasesFinished(@NonNull List<Purchase> purchaseList) {
        if (billing_client == null) {
            Log.w(TAG, "Billing client is null - quitting");
            return;
        }

        List<JSONObject> purchases_list = new ArrayList<JSONObject>();
        JSONObject data = new JSONObject();

        try {
            for (Purchase purchase : purchaseList) {
                // Only the first product id of a purchase is looked up. Any further ids in the
                // same purchase are ignored.
                String piSku = purchase.a().get(0);
                if (sku_2_key.containsKey(piSku)) {

                    String key = sku_2_key.get(piSku);
                    if(!key_2_skudetails.containsKey(key)) {
                        continue;
                    }

                    JSONObject prod_info = new JSONObject();
                    k_2 skuDetails = key_2_skudetails.get(key);
                    if(skuDetails == null || !getProductJSON(skuDetails, prod_info)) {
                        continue;
                    }

                    // A missing "purchaseState" counts as 1, and 4 is mapped to 2. Only state 1 is
                    // consumed and reported, so a purchase in state 4 is left untouched.
                    int purchaseState = 1;
                    JSONObject p_data = purchase.c;
                    int pPurchaseState = p_data.optInt("purchaseState", 1);
                    if (pPurchaseState == 4)
                        purchaseState = 2;
                    if(purchaseState == 1) {
                        String purchaseToken = purchase.b();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        fa.a_2 params = new fa.a_2();
                        params.a = purchaseToken;
                        // The consume request is sent before the JSON is built, so a JSON failure
                        // afterwards still leaves the purchase consumed. Its outcome is delivered
                        // to onConsumeResponse.
                        billing_client.a(params, this);
                        JSONObject one_purchase = new JSONObject();
                        one_purchase.put("name", key);
                        one_purchase.put("info", prod_info);

                        JSONObject transaction = new JSONObject();
                        try {
                            transaction.put("purchase_data", purchase.a);
                            String orderId = p_data.optString("orderId");
                            // An empty order id becomes null. Putting null into an org.json object
                            // removes the key, so "order_id" is left out instead of being sent as
                            // "".
                            orderId = TextUtils.isEmpty(orderId) ? null : orderId;
                            transaction.put("order_id", orderId);
                            transaction.put("signature", purchase.b);
                            transaction.put("token", purchase.b());
                            transaction.put("sku", purchase.a().get(0));

                            one_purchase.put("transaction", transaction);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        purchases_list.add(one_purchase);
                    }
                }
            }
            // A JSONException from an outer put skips this line, and the event is then raised with
            // an empty object.
            data.put("data", new JSONArray(purchases_list));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, e.getMessage());
        }

        Log.d(TAG, "Restore event_data: " + data);
        // Raised on every query that returned code 0, even when the list is empty, giving
        // {"data":[]}.
        ralnevo.raiseRalneVoEvent(SDK_KEY, SDK_RESTORED_KEY, data);
    }

    /**
     * The config is reloaded first, so the name maps change even when the query itself cannot be
     * sent.
     */
    private void onRefresh(JSONObject config) {
        updateProductsFromConfig(config);

        // When not connected, this starts a connection and at once raises onProductRequestFailure
        // with error_code as the string "1". The caller has to refresh again once the connection
        // is up.
        if (billing_client == null || !service_connected) {
            startServiceConnection();
            String event_key = SDK_PRODUCT_FAILURE_KEY;
            JSONObject data = new JSONObject();
            try {
                data.put("error", "Billing client is not connected");
                data.put("error_code", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ralnevo.raiseRalneVoEvent(SDK_KEY, event_key, data);
            return;
        }

        // A refresh that arrives while a query is pending is dropped without any event. The
        // pending query's reply was built from the product list at the time it was sent.
        if(!is_requesting_products) {
            is_requesting_products = true;

            ArrayList items = new ArrayList();

            // Each configured id is requested with type "inapp".
            for (String sku : sku_products) {
                p6.h_2 builder_item = new p6.h_2(24);
                builder_item.d = sku;
                builder_item.f = "inapp";
                items.add(builder_item.b());
            }
            CompositeCallbackHandler composite_callback = new CompositeCallbackHandler();
            composite_callback.setProducts(items);

            q_2 params = new q_2(composite_callback);

            // The reply is handled through BillingCallbacks, created from this instance.
            billing_client.c(params, new BillingCallbacks(this));
        }
    }

    /**
     * Posts tag 2 to the UI thread. The true result means only that the work was queued; a failed
     * check in onPurchase raises no event.
     */
    private boolean purchase(String name) {
        ralnevo.getActivity().runOnUiThread(new BillingTaskRunnable(this, name, 2));
        return true;
    }

    /**
     * Posts tag 1 to the UI thread and returns true before the config has been read.
     */
    private boolean refresh(JSONObject config) {
        ralnevo.getActivity().runOnUiThread(new BillingTaskRunnable(this,config, 1));
        return true;
    }

    /**
     * Results arrive as an "onRestored" event. If the client is not connected, queryPurchases
     * returns and no event is raised.
     */
    private boolean restore() {
        ralnevo.getActivity().runOnUiThread(this::queryPurchases);

        return true;
    }


    /**
     * Builds a fresh client every time and drops the previous one. This instance is passed to the
     * constructor, so purchase results come back to this class.
     */
    private void startServiceConnection() {
        if (service_connecting) {
            return;
        }
        service_connecting = true;

        if(billing_client != null) {
            billing_client.b();
            billing_client = null;
        }
        Activity activity = ralnevo.getActivity();
        t.a_2 transform = new t.a_2(7);
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        // Built with the current activity, a t.a_2 made with 7, and this instance.
        billing_client = new y2.b_2(transform, activity, this);

        Log.d(TAG, "Starting billing service.");
        billing_client.e(new y2.c_2(){

            @Override
            public void onBillingSetupFinished(@NonNull y2.e_2 result) {
                // A successful setup immediately queries purchases, so purchases still waiting
                // from earlier sessions are consumed and reported as "onRestored".
                if (result.a == 0) {
                    service_connected = true;
                    queryPurchases();
                }
                service_connecting = false;
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Clearing both flags lets the next refresh or init start a new connection.
                service_connected = false;
                service_connecting = false;
            }
        });
    }

    /**
     * Expects {"items": {name: {"id": productId}}}; for example,
     * {"items":{"gold":{"id":"gold_100"}}} maps "gold_100" to "gold". If parsing fails partway,
     * the collections keep only the items read before the error.
     */
    private boolean updateProductsFromConfig(JSONObject config) {
        try {
            this.sku_2_key.clear();
            this.key_2_sku.clear();
            this.sku_products.clear();
            JSONObject items = config.getJSONObject("items");
            Iterator<String> names = items.keys();
            while (names.hasNext()) {
                String item_name = names.next();
                JSONObject item = items.getJSONObject(item_name);
                String item_id = item.getString("id");
                sku_2_key.put(item_id, item_name);
                key_2_sku.put(item_name, item_id);
                sku_products.add(item_id);
            }
        }
        catch(JSONException e) {
            Log.d(TAG, "Configuration error. Error: " + e);
            return false;
        }
        return true;
    }

    @Override
    public void init(Activity activity) {

    }

    /**
     * Returns false when a required key is missing or has the wrong type. Asynchronous commands
     * return true as soon as their work is posted, and unknown commands also return true.
     */
    @Override
    public boolean callCommand(String command, JSONObject config, JSONObject info) {
        try {
            switch (command) {
                case "getVersion":
                    info.put("version", getVersion());
                    return true;
                // Returns false when "debug" is missing or not a boolean, and true otherwise.
                case "setDebug":
                    config.getBoolean("debug");
                    break;
                case "init":
                    JSONObject data = config.getJSONObject("config");
                    return initWithConfig(data);
                case "restoreProducts":
                    return restore();
                case "purchase":
                    String name = config.getString("name");
                    return purchase(name);
                case "refreshProducts":
                    JSONObject data2 = config.getJSONObject("config");
                    return refresh(data2);
                case "getProduct":
                    String key = config.getString("key");
                    return getProduct(key, info);
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public String getName() {
        return SDK_KEY;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onConncectionStatusChanged(boolean connected) {
    }

    /**
     * Releases the client and clears both connection flags. m_IsInitialized stays set, so a later
     * "init" does not reconnect, but a later refresh does.
     */
    @Override
    public void onDestroy() {
        if(billing_client != null) {
            billing_client.b();
        }
        billing_client = null;
        service_connecting = false;
        service_connected = false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        // Re-checks purchases whenever the app resumes; this does nothing while the client is
        // disconnected.
        ralnevo.getActivity().runOnUiThread(this::queryPurchases);
    }

    @Override
    public void onConsumeResponse(y2.e_2 result, @NonNull String purchaseToken) {
        if(result.a == 0){
            Log.d(TAG, "Consume success: " + purchaseToken);
        }
        else{
            Log.d(TAG, "Consume failure: " + result.a);
        }
    }

    @Override
    public void onPurchasesUpdated(y2.e_2 billingResult, List<Purchase> purchases) {

        String event_key;
        JSONObject data = new JSONObject();
        int responseCode = billingResult.a;

        if (responseCode == 0 && purchases != null) {

            for (Purchase purchase : purchases) {
                if(purchase == null) {
                    continue;
                }

                JSONObject p_data = purchase.c;
                int pPurchaseState = p_data.optInt("purchaseState", 1);
                // Purchases in state 4 are skipped with no event. They are not consumed here, and
                // the purchases query also skips them.
                if (pPurchaseState == 4) {
                    continue;
                } else{
                    Log.d(TAG, "Purchase finished: " + billingResult + ", purchase: " + purchase);
                    String purchaseToken = purchase.b();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    fa.a_2 params = new fa.a_2();
                    params.a = purchaseToken;
                    // Each reported purchase is consumed before its event is raised.
                    billing_client.a(params, this);
                }

                JSONObject purchase_data = new JSONObject();
                event_key = SDK_SUCCESS_KEY;
                JSONObject transaction = new JSONObject();

                // When the product id is not in the current config, the event carries only
                // "transaction" and no "name".
                if (sku_2_key.containsKey(purchase.a().get(0))) {
                    String key = sku_2_key.get(purchase.a().get(0));
                    try {
                        purchase_data.put("name", key);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    transaction.put("purchase_data", purchase.a);
                    String orderId = p_data.optString("orderId");
                    orderId = TextUtils.isEmpty(orderId) ? null : orderId;
                    transaction.put("order_id", orderId);
                    transaction.put("signature", purchase.b);
                    transaction.put("token", purchase.b());
                    transaction.put("sku", purchase.a().get(0));

                    purchase_data.put("transaction", transaction);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ralnevo.raiseRalneVoEvent(SDK_KEY, event_key, purchase_data);
            }
            return;
        } else if (responseCode == 1) {
            Log.d(TAG, "purchase cancelled");
            event_key = SDK_CANCELED_KEY;
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (sku_2_key.containsKey(purchase.a().get(0))) {
                        String key = sku_2_key.get(purchase.a().get(0));
                        try {
                            data.put("name", key);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
	    } else if (responseCode == 7) {
            // Code 7 returns without any event. Purchases found later by a purchases query are
            // reported through "onRestored".
            Log.d(TAG, "Purchase already exist");
            return;
        } else {
            // The event nests code and message under "error", unlike the flat error fields of the
            // product-query failure event.
            Log.d(TAG, "Purchase code: " + billingResult.a);
            event_key = SDK_FAILURE_KEY;
            JSONObject error = new JSONObject();

            try {
                error.put("code", billingResult.a);
                error.put("message", billingResult.b);
                data.put("error", error);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ralnevo.raiseRalneVoEvent(SDK_KEY, event_key, data);
    }

    /**
     * Called after setup succeeds, on restore and on resume. Always runs on the UI thread, either
     * directly from the setup callback or posted there.
     */
    public void queryPurchases() {
        if (billing_client == null || !service_connected) {
            return;
        }

        // Only "inapp" purchases are queried, matching the product type used when refreshing.
        a2.a_2 params_builder = new a2.a_2();
        params_builder.d = "inapp";

        billing_client.d(params_builder.c(), new n_2() {
            @Override
            public void onQueryPurchasesResponse(@NonNull y2.e_2 billingResult, @NonNull List<Purchase> purchases) {
                    // A non-zero code is only logged; no "onRestored" event is raised.
                    if (billingResult.a != 0) {
                        Log.w(TAG, "QueryPurchases() got an error response code: " + billingResult.a);
                        return;
                    }

                    onQueryPurchasesFinished(purchases);
            }
        });
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return true;
    }
}
