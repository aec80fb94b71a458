/*
 * Chooses the HLS download routine: with no normalizedAudioUrl it calls downloadHls, otherwise
 * downloadVimeoHls with that audio URL, handing both the same headers, url, fileName, path,
 * referer and callbacks.
 */
package com.velvatra.videodownloader

internal class HandleIntentTask(private val normalizedAudioUrl: String?, private val manager: DownloadManager, private val headers: Map<String, String>, private val url: String, private val fileName: String, private val path: String?, private val referer: String, private val onStart: suspend (size: Long) -> Unit, private val onProgress: suspend (downloadedSize: Long, totalSize: Long, downloadSpeed: Float) -> Unit) {

    /**
     * Both branches need a non-null path; path!! throws NullPointerException otherwise.
     */
    suspend operator fun invoke() = if (normalizedAudioUrl == null) manager.downloadHls(
        path!!,
        url,
        fileName,
        headers,
        referer,
        onStart,
        onProgress
    )
    else
        manager.downloadVimeoHls(
            headers, url, fileName, path!!, normalizedAudioUrl, referer, onStart, onProgress
        )
}
