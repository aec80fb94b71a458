/*
 * Waits 500 ms without blocking the thread, then calls inAppMsg.
 */
package com.simplemobiletools.filemanager.pro.activities

import kotlinx.coroutines.delay

private suspend fun FileManagerMainActivity.onBoardingInAppMsgDelay(){
    delay(500)
    inAppMsg()
}
