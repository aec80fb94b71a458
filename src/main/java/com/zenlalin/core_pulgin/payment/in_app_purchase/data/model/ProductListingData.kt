package com.zenlalin.core_pulgin.payment.in_app_purchase.data.model

import com.android.billingclient.api.ProductDetails

/**
 * One pack of the premium screen as listed in `premium_pack_data`. The price fields start as the
 * listing gives them and are replaced by the store's formatted prices once product details arrive.
 */
data class ProductListingData(
    val active: String? = null,
    val packName: String? = null,
    val productIdPrice: String? = null,
    val productIdPurchase: String? = null,
    val subType: String? = null,
    val offer: String? = null,
    val offerName: String? = null,
    val packType: String? = null,
    val offerDays: String? = null,
    val offerStartTime: String? = null,
    val trialText: String? = null,
    var price: String? = null,
    var showPrice: String? = null,
    val sortSequence: Int = 0,
    var productDetails: ProductDetails? = null,
    var isSelected: Boolean = false
) {
    val isSubscription: Boolean
        get() = subType.equals("true", ignoreCase = true)
}
