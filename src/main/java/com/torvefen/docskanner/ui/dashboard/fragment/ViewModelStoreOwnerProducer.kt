/*
 * Forwards each call to the wrapped producer without caching, leaving reuse up to that producer.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProducer(
    private val producer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return producer()
    }
}
