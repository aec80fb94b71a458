/*
 * Reads the stored browser tab row count on the IO dispatcher and hands it back through the shared
 * IntRef.
 */
package com.velvatra.videodownloader

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BrowserActivity.loadTabCount(xyz: Ref.IntRef) {
    withContext(Dispatchers.IO) {
        xyz.element =
            BrowserTabsDatabase.getInstance(this@loadTabCount).browserTabsDao.allRowsOfTable
    }
}
