/*
 * Open splash-screen base activity that adds two empty hooks, closeTheDialog and runNormalFlow,
 * for subclasses to override.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.activities.BaseSimpleActivity
import android.annotation.SuppressLint
import android.os.Bundle

@SuppressLint("CustomSplashScreen")
open class BaseActivitySplashScreen : BaseSimpleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    open fun closeTheDialog() {}

    open fun runNormalFlow(isFinishActivity: Boolean) {}
}
