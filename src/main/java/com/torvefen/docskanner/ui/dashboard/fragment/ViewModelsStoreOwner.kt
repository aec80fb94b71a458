/*
 * Wraps ownerProducer so the owner is produced anew on every invocation and never cached.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal fun viewModelsStoreOwner(
    ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner = { ownerProducer() }
