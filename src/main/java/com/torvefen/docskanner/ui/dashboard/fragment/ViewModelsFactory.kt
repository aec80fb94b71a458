/*
 * Builds a lambda that picks the ViewModel factory only when it is called.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Uses the owner's default factory when the owner has one, and otherwise the fragment's own
 * default factory; the Lazy owner is read only on invocation.
 */
internal fun viewModelsFactory(
    fragment: Fragment,
    owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory = {

    (owner.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
