/*
 * Holds an activity and a path callback and declares no behaviour of its own.
 */
package com.simplemobiletools.filemanager.pro

import android.app.Activity

class CustomInAppMessagingHandler(
    val activity: Activity,
    val callback: (path: String) -> Unit,
)
