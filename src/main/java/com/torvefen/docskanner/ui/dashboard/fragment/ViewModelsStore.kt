/*
 * Defers reading the owner's ViewModelStore until the returned lambda runs, which is when the Lazy
 * owner gets resolved.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal fun viewModelsStore(
    owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore = { owner.value.viewModelStore }
