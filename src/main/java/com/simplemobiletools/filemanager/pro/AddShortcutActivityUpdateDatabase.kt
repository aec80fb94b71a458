/*
 * When isChanged is true, starts ServiceIntent through startService and catches and ignores any
 * exception. When it is false, nothing happens.
 */
package com.simplemobiletools.filemanager.pro

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

suspend fun AddShortcutActivity.updateDatabase(isChanged: Boolean): suspend CoroutineScope.() -> Unit = {
    if (isChanged) {

        try {


            val intent = Intent(
                this@updateDatabase,
                ServiceIntent::class.java
            )

            startService(intent)


        } catch (e: Exception) {
        }

    }
}
