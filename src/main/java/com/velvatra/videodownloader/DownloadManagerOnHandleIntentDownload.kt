/*
 * Chooses the download routine for one item: no audio URL means a single HLS stream, while an
 * audio URL selects the Vimeo routine that also takes separate audio, and its returned count is
 * passed back.
 */
package com.velvatra.videodownloader

private suspend fun DownloadManager.onHandleIntentDownload(
    normalizedAudioUrl: String?,
    headers: MutableMap<String, String>,
    url: String,
    fileName: String,
    path: String?,
    referer: String,
    onStart: suspend (Long) -> Unit,
    onProgress: suspend (Long, Long, Float) -> Unit,
): Long {
    return if (normalizedAudioUrl == null) {
        downloadHls(
            path!!,
            url,
            fileName,
            headers,
            referer,
            onStart,
            onProgress
        )
    } else {
        downloadVimeoHls(
            headers,
            url,
            fileName,
            path!!,
            normalizedAudioUrl,
            referer,
            onStart,
            onProgress
        )
    }
}
