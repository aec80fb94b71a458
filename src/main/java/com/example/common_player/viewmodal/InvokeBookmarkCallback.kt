package com.example.common_player.viewmodal

import kotlin.jvm.internal.Ref

/**
 * Passes the value held in the mutable reference (Ref.ObjectRef) to the callback.
 */
internal fun <T> invokeBookmarkCallback(
    callback: (T) -> Unit,
    stateRef: Ref.ObjectRef<T>
) {
    // Reads element at call time, so the latest assigned value is passed.
    callback(stateRef.element)
}
