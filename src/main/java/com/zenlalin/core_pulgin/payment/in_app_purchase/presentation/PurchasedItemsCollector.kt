/*
 * Turns each Resource of purchased items into a map on the view model keyed by product ID, or into
 * an error event; loading does nothing.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation

import app.billing.InAppProductData

import com.zenlalin.core_pulgin.core.base.Resource

class PurchasedItemsCollector(private val viewModel: IapBillingViewModel) {
    suspend fun collect(state: Resource<List<InAppProductData>>) {
        when (state) {
            is Resource.Success -> {
                val purchasedAppItems = state.data ?: emptyList()
                // associateBy keeps the last item when two share an ID, and a null list gives an
                // empty map.
                viewModel.purchasedItemsLiveData.value = purchasedAppItems.associateBy { it.getProductId() }
            }
            is Resource.Error -> {
                viewModel.eventFlow.emit(IapBillingViewModel.UiEvent.ErrorEvent(state.message ?: "Unknown error"))
            }
            is Resource.Loading -> {}
        }
    }
}
