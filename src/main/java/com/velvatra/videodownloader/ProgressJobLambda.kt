/*
 * Polls the final output file every 500 ms while its coroutine scope is active and maps the file's
 * size onto the 95–99 band of overall progress, always reporting zero speed.
 */
package com.velvatra.videodownloader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.io.File

internal class ProgressJobLambda(
    private val finalFile: File,
    private val totalCombinedSize: Long,
    private val onProgress: suspend (Long, Long, Float) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            delay(500)
            if (finalFile.exists()) {
                val currentSize = finalFile.length()
                // Growth adds up to 5 points, e.g. 50 of 100 MB gives 2, so 97 is reported.
                val baseProgress = if (totalCombinedSize > 0) (currentSize.toDouble() / totalCombinedSize * 5.0).toLong() else 0L
                // The cap at 99 keeps the reported progress below 100 while the file is still
                // being written.
                onProgress((95L + baseProgress).coerceAtMost(99L), 100, 0f)
            }
        }
    }
}
