/*
 * Joins the video and audio tracks into the final file on the IO dispatcher while a child
 * coroutine polls the output for progress.
 */
package com.velvatra.videodownloader

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun CoroutineScope.muxOk(
    finalFile: File,
    totalCombinedSize: Long,
    onProgress: suspend (Long, Long, Float) -> Unit,
    videoTrackFile: File,
    audioTrackFile: File
): Boolean {
    val muxJob = launch {
        muxOkProgressJob(finalFile, totalCombinedSize, onProgress)
    }

    val muxSuccess = withContext(Dispatchers.IO) {
        muxOkResult(videoTrackFile, audioTrackFile, finalFile)
    }

    // Ends the polling loop once muxing returns, success or not.
    muxJob.cancel()
    return muxSuccess
}
