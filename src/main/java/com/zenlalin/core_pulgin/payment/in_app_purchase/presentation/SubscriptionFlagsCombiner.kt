/*
 * Packs four subscription booleans into a MainState, whose flags DestinationScreenCollector reads
 * to choose a screen.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation

import app.billing.MainState

class SubscriptionFlagsCombiner {
    /**
     * All four parameters are Booleans, so swapping two arguments at a call site still compiles
     * but mislabels a tier.
     */
    suspend fun combineSubscriptionFlags(
        hasRenewableBasicStatus: Boolean,
        hasRenewablePremiumStatus: Boolean,
        hasPrepaidBasicStatus: Boolean,
        hasPrepaidPremiumStatus: Boolean
    ): MainState {
        return MainState(
            hasRenewableBasic = hasRenewableBasicStatus,
            hasRenewablePremium = hasRenewablePremiumStatus,
            hasPrepaidBasic = hasPrepaidBasicStatus,
            hasPrepaidPremium = hasPrepaidPremiumStatus
        )
    }
}
