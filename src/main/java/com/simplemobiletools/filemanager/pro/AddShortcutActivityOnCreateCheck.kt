/*
 * Returns a coroutine block that yields true unless RemoteConfigUtils reports this activity as
 * disabled.
 */
package com.simplemobiletools.filemanager.pro

import com.example.resources.RemoteConfigUtils
import kotlinx.coroutines.CoroutineScope

suspend fun AddShortcutActivity.checkNotDisabled(): suspend CoroutineScope.() -> Boolean = {
    !RemoteConfigUtils.isDisabled(this@checkNotDisabled)
}
