/*
 * Exposes the shared NativeAdStore instance through a companion property.
 */
package com.example.resources

abstract class NativeAdStoreAccess {
    companion object NativeAdStoreAccessor {
        val nativeAdStore: NativeAdStore
            get() = NativeAdStore.getOrCreate()
    }
}
