// Stand-in for Play Billing (not available here): only tests create purchases (see BillingClient.setTestPurchases
// and BillingClient.completeNextPurchase).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Test purchase whose acknowledged flag acknowledgePurchase sets; its state is always PURCHASED,
 * where Play Billing can also report pending purchases.
 */
public final class Purchase {
    private final List<String> products;
    private final String productType;
    private final String purchaseToken;
    private volatile boolean acknowledged;

    public Purchase(List<String> products, String productType, String purchaseToken) {
        this(products, productType, purchaseToken, true);
    }

    Purchase(List<String> products, String productType, String purchaseToken, boolean acknowledged) {
        this.products = new ArrayList<>(products);
        this.productType = productType;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    void acknowledge() {
        acknowledged = true;
    }

    public List<String> getProducts() {
        return products;
    }

    String getProductType() {
        return productType;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }
}
