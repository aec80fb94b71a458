/*
 * Maps the subscription flags of a MainState onto one destination screen and posts it to the view
 * model's destination LiveData, checking renewable plans before prepaid ones.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation

import app.billing.MainState

class DestinationScreenCollector(private val viewModel: IapBillingViewModel) {
    suspend fun collect(state: MainState) {
        // The first matching branch wins, and each branch needs one tier true and the other
        // explicitly false: with both renewable flags true, neither renewable branch matches, so
        // the prepaid pair decides, or else the options screen is shown.
        when {
            state.hasRenewableBasic == true && state.hasRenewablePremium == false -> {
                viewModel.destinationScreenLiveData.postValue(IapBillingViewModel.DestinationScreen.BASIC_RENEWABLE_PROFILE)
            }
            state.hasRenewablePremium == true && state.hasRenewableBasic == false -> {
                viewModel.destinationScreenLiveData.postValue(IapBillingViewModel.DestinationScreen.PREMIUM_RENEWABLE_PROFILE)
            }
            state.hasPrepaidBasic == true && state.hasPrepaidPremium == false -> {
                viewModel.destinationScreenLiveData.postValue(IapBillingViewModel.DestinationScreen.BASIC_PREPAID_PROFILE_SCREEN)
            }
            state.hasPrepaidPremium == true && state.hasPrepaidBasic == false -> {
                viewModel.destinationScreenLiveData.postValue(IapBillingViewModel.DestinationScreen.PREMIUM_PREPAID_PROFILE_SCREEN)
            }
            else -> {
                viewModel.destinationScreenLiveData.postValue(IapBillingViewModel.DestinationScreen.SUBSCRIPTIONS_OPTIONS_SCREEN)
            }
        }
    }
}
