/*
 * Builds a producer of CreationExtras whose choice is made again on each call.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Uses the caller's producer first, then the owner's default extras, and falls back to
 * CreationExtras.Empty when the owner has no default factory.
 */
internal fun viewModelsExtras(
    extrasProducer: (() -> CreationExtras)?,
    owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras = {

    extrasProducer?.invoke()
        ?: (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty

}
