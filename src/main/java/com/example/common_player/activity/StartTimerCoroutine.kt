/*
 * Waits the given number of milliseconds, then refreshes the timer view on the main thread.
 */
package com.example.common_player.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun CommonPlayerMainActivity.startTimerCoroutine(timer: Long) {
    delay(timer)
    withContext(Dispatchers.Main) {
        updateTimerView()
    }
}
