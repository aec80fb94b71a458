package com.zenlalin.core_pulgin.payment.in_app_purchase.domain.model

/**
 * What the billing repository reports while it reads the product listing or the stored purchases.
 */
sealed class IapEvent(val data: List<Any?>? = null, val message: String? = null) {
    class Loading(data: List<Any?>? = null) : IapEvent(data)
    class Success(data: List<Any?>?) : IapEvent(data)
    class Error(message: String, data: List<Any?>? = null) : IapEvent(data, message)
}
