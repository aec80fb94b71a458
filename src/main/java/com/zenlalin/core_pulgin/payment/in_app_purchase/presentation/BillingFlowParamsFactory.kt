package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails

/**
 * Builds the parameters of one purchase: the product and, for a subscription, its offer token
 * (the given one, else the product's first offer).
 */
object BillingFlowParamsFactory {
    fun create(
        productDetails: ProductDetails,
        offerToken: String?,
        isSubscription: Boolean
    ): BillingFlowParams {
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
        if (isSubscription) {
            val token = offerToken?.takeIf { it.isNotEmpty() }
                ?: productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
            if (token != null) productParams.setOfferToken(token)
        }
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams.build()))
            .build()
    }
}
