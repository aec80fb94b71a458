/*
 * Handles each Resource of product listings: success sorts the products and hands them to the view
 * model for a list update, an error becomes an error event, and loading is ignored.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation

import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.ProductListingData

import com.zenlalin.core_pulgin.core.base.Resource

class InAppPacksCollector(private val viewModel: IapBillingViewModel, private val forceUpdate: Boolean) {
    suspend fun collect(state: Resource<List<ProductListingData>>) {
        when (state) {
            is Resource.Success -> {
                val productList = state.data ?: emptyList()
                val sortedList = productList.sortedBy { it.sortSequence }
                // The value is set directly, so the next line reads back the sorted list;
                // forceUpdate from the constructor passes through unchanged.
                viewModel.inAppProductsLiveData.value = sortedList
                viewModel.updateProductList(forceUpdate, viewModel.inAppProductsLiveData.value)
            }
            is Resource.Error -> {
                viewModel.eventFlow.emit(IapBillingViewModel.UiEvent.ErrorEvent(state.message ?: "Unknown error"))
            }
            is Resource.Loading -> {}
        }
    }
}
