// Stand-in for Play Billing (not available here): it lists every product the app asks for (price unknown unless a
// test gave one), the user owns nothing, and every purchase flow ends unpaid (USER_CANCELED).
// Tests only, never called by the app: setTestPurchases(...) sets what queryPurchasesAsync answers; setTestPrices(...)
// sets the formatted prices of products; completeNextPurchase(token) makes the next purchase flow end with a new,
// unacknowledged purchase of its product, reported as Billing reports it (PurchasesUpdatedListener, then owned).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test purchases, prices and the next purchase token are static fields shared by every client, so
 * a test's setup reaches clients the app builds; answers are posted to the main looper.
 */
public final class BillingClient {
    private static volatile List<Purchase> testPurchases = Collections.emptyList();
    private static volatile Map<String, String> testPrices = Collections.emptyMap();
    private static volatile String nextPurchaseToken;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static void setTestPurchases(List<Purchase> purchases) {
        testPurchases = purchases == null ? Collections.emptyList() : new ArrayList<>(purchases);
        nextPurchaseToken = null;
    }

    public static void setTestPrices(Map<String, String> formattedPrices) {
        testPrices = formattedPrices == null ? Collections.emptyMap() : new HashMap<>(formattedPrices);
    }

    public static void completeNextPurchase(String purchaseToken) {
        nextPurchaseToken = purchaseToken;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        // Connects at once and always reports OK without any Play service; endConnection only
        // clears the flag.
        ready = true;
        post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProducts()) {
            // Products with an empty id are left out of the answer.
            if (p.productId.isEmpty()) continue;
            String price = testPrices.get(p.productId);
            details.add(new ProductDetails(p.productId, p.productType, price == null ? "" : price));
        }
        post(() -> listener.onProductDetailsResponse(
                new BillingResult(BillingResponseCode.OK, ""), new ProductDetailsResult(details)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase p : testPurchases) {
            if (p.getProductType().equals(params.getProductType())) result.add(p);
        }
        post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), result));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean found = false;
        for (Purchase p : testPurchases) {
            if (p.getPurchaseToken().equals(params.getPurchaseToken())) {
                p.acknowledge();
                found = true;
            }
        }
        // An unknown token reports ITEM_NOT_OWNED.
        int code = found ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(code, "")));
    }

    /**
     * No purchase screen is shown and the activity goes unused; once a product is given the call
     * returns OK, and the outcome arrives later through the listener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        List<BillingFlowParams.ProductDetailsParams> list = params.getProductDetailsParamsList();
        if (list.isEmpty() || list.get(0).getProductDetails() == null) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "No product");
        }
        ProductDetails product = list.get(0).getProductDetails();
        String token = nextPurchaseToken;
        nextPurchaseToken = null;
        if (token == null) {
            post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, ""), null));
        } else {
            Purchase purchase = new Purchase(Collections.singletonList(product.getProductId()),
                    product.getProductType(), token, false);
            List<Purchase> owned = new ArrayList<>(testPurchases);
            owned.add(purchase);
            testPurchases = owned;
            post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                    new ArrayList<>(Collections.singletonList(purchase))));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener = (result, purchases) -> { };

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder enableAutoServiceReconnection() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
