/*
 * Broadcasts ad events to every collector through one hot SharedFlow: publish emits later on a
 * lazily created main-thread scope, while publishSuspending emits in the caller's coroutine.
 */
package com.zenrera.textrecognizer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object TextRecAppEventsBus {
    /**
     * With no replay, a collector that subscribes after an emission never sees it; the 64-slot
     * buffer lets emit return without waiting on slow collectors until it fills.
     */
    private val _events = MutableSharedFlow<TextRecAppEvents>(
        replay = 0,
        extraBufferCapacity = 64
    )

    val events = _events.asSharedFlow()

    lateinit var emitScope: CoroutineScope

    fun publish(event: TextRecAppEvents) {
        // The scope is built on first publish unless emitScope was already assigned; SupervisorJob
        // keeps one failed emit from cancelling later ones.
        if (!::emitScope.isInitialized) {
            emitScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }
        emitScope.launch { _events.emit(event) }
    }

    suspend fun publishSuspending(event: TextRecAppEvents) {
        _events.emit(event)
    }
}
