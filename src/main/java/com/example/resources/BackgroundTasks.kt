package com.example.resources

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private val backgroundScope = CoroutineScope(Dispatchers.IO)

fun ensureBackgroundThread(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Thread { action() }.start()
    } else {
        action()
    }
}

fun runInBackground(action: () -> Unit): Job = backgroundScope.launch { action() }

fun runOnDefaultDispatcher(action: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(Dispatchers.Default).launch(block = action)

suspend fun <T> withIoContext(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
