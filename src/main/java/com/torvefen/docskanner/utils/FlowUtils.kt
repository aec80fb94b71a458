/*
 * Small Flow helpers that pair the latest values of two flows and give named wrappers for catching
 * errors and reacting to normal completion.
 */
package com.torvefen.docskanner.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion

fun <T1, T2> combine(f1: Flow<T1>, f2: Flow<T2>): Flow<Pair<T1, T2>> {
    return combine(f1, f2) { t1: T1, t2: T2 -> Pair(t1, t2) }
}

/**
 * The action runs on an upstream exception and may emit fallback values through the collector.
 */
fun <T> Flow<T>.onError(action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> {
    return catch(action)
}

// Runs the action only when the flow completes without an error.
fun <T> Flow<T>.onSuccess(action: suspend FlowCollector<T>.() -> Unit): Flow<T> {
    return onCompletion { error ->
        if (error == null) action()
    }
}
