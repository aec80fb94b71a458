/*
 * Writes the IntRef's tab count into the tabs button on the main thread, where views must be
 * changed.
 */
package com.velvatra.videodownloader

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BrowserActivity.showWindowCount(xyz: Ref.IntRef) {
    withContext(Dispatchers.Main)
    {
        binding.actionViewTabs?.text =(xyz.element.toString())
    }

}
