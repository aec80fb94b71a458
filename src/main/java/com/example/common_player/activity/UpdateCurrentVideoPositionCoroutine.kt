/*
 * After a half-second pause, calls showControlsAndRefresh(false) on the controller on the main
 * thread, if a controller exists.
 */
package com.example.common_player.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun CommonPlayerMainActivity.updateCurrentVideoPositionCoroutine() {
    delay(500)
    withContext(Dispatchers.Main) {
        controllerViewModel?.showControlsAndRefresh(false)
    }
}
