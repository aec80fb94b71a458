package com.simplemobiletools.filemanager.pro.activities

import kotlinx.coroutines.delay

/**
 * A suspend function that displays an in-app message after a delay of 500 milliseconds.
 */
suspend fun FileManagerMainActivity.inAppMsgAfterDelay() {
    // Suspends without blocking the thread. If the coroutine is cancelled during the delay,
    // inAppMsg is not called.
    delay(500)
    inAppMsg()
}
