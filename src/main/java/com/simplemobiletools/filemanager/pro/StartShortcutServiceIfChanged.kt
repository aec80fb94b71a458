package com.simplemobiletools.filemanager.pro

import android.content.Intent

fun AddShortcutActivity.startShortcutServiceIfChanged(flag: Boolean) {
    // ServiceIntent is started only when flag is true.
    if(flag) try {
        val sIntent = Intent( this, ServiceIntent::class.java)
        startService(sIntent)

    } catch (e: Exception) {
        // starting the service may fail; the change is then ignored
    }
}
