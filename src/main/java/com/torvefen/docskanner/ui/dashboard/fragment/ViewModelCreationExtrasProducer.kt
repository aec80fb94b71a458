/*
 * Supplies CreationExtras for building a view model: a caller-given producer wins when present,
 * else the lazy owner's default extras, else an empty set.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // When extrasProducer is null, the safe call yields null and the elvis falls through to
        // the owner.
        return extrasProducer?.invoke() ?: run {
            val viewModelOwner = owner.value

            if(viewModelOwner is HasDefaultViewModelProviderFactory) {
                viewModelOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
