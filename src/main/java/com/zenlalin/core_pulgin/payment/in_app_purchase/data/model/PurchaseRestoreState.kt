/*
 * The states a purchase restore reports: loading, succeeded or failed.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.data.model

enum class PurchaseRestoreState {
    LOADING,
    SUCCESS,
    FAIL
}
