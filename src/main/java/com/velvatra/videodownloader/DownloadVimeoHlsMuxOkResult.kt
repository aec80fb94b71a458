/*
 * Runs the muxer only when both track files exist, turning a missing track or any thrown exception
 * into false so callers get just a success flag.
 */
package com.velvatra.videodownloader

import android.util.Log
import java.io.File

internal fun muxOkResult(
    videoTrackFile: File,
    audioTrackFile: File,
    finalFile: File
): Boolean {
    return try {
        if (videoTrackFile.exists() && audioTrackFile.exists()) {
            Mp4Muxer.mux(
                videoTrackFile,
                audioTrackFile,
                finalFile
            )
        } else {
            Log.e("DownloadTask", "Missing track files for muxing")
            false
        }
    } catch (e: Exception) {
        Log.d("DownloadTask", "mux: $e")
        false
    }
}
