package com.example.resources

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BgExecutor {

    // Runs the task in the background, then the completion callback on the main thread
    @JvmStatic
    fun run(
        task: () -> Unit,
        onComplete: (() -> Unit)?
    ) {
        // A new scope on each call, not cancelled with any caller.
        CoroutineScope(Dispatchers.IO).launch {
            // If task throws, onComplete is not called.
            task()
            withContext(Dispatchers.Main){
                onComplete?.invoke()
            }
        }
    }
}
