// Stand-in for Play Billing (not available here).
package com.android.billingclient.api;

import java.util.List;

/**
 * Wraps the returned product details list.
 */
public final class ProductDetailsResult {
    private final List<ProductDetails> productDetailsList;

    ProductDetailsResult(List<ProductDetails> list) {
        this.productDetailsList = list;
    }

    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }
}
