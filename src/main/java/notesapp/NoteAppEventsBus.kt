/*
 * Process-wide event bus: publishers push NoteAppEvents into one shared flow read by any number of
 * collectors through events, with no replay to late collectors.
 */
package notesapp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object NoteAppEventsBus {
    private val _events = MutableSharedFlow<NoteAppEvents>(extraBufferCapacity = 64)
    val events = _events.asSharedFlow()

    lateinit var emitScope: CoroutineScope

    fun publish(event: NoteAppEvents) {
        // Creates a background scope on first use unless a caller set emitScope earlier.
        if (!::emitScope.isInitialized) {
            emitScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        }
        emitScope.launch {
            _events.emit(event)
        }
    }

    suspend fun publishSuspending(event: NoteAppEvents) {
        _events.emit(event)
    }
}
