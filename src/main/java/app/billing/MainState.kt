/*
 * Immutable snapshot of billing state: ownership flags default to false, product details and
 * purchases default to null, and copy() yields updated states.
 */
package app.billing

import com.android.billingclient.api.j_2

data class MainState(
    val hasRenewableBasic: Boolean? = false,
    val hasPrepaidBasic: Boolean? = false,
    val hasRenewablePremium: Boolean? = false,
    val hasPrepaidPremium: Boolean? = false,
    val basicProductDetails: j_2? = null,
    val premiumProductDetails: j_2? = null,
    val purchases: List<Any>? = null,
    val inAppProductDetailList: j_2? = null
)
