/*
 * Starts one concurrent size request per audio entry of a format, using the extractor's headers.
 */
package com.velvatra.videodownloader.extractKit.extractor

import com.velvatra.videodownloader.extractKit.dataholders.Formats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

private fun CoroutineScope.requestAudioSizes(
    extractor: Extractor,
    format: Formats,
    sizes: MutableList<Deferred<Long>>
) {
    // Each Deferred is appended in audioData order, so the i-th added result belongs to the i-th
    // audio entry.
    format.audioData.forEach { audioData ->
        sizes.add(async { extractor.httpRequestService.getSize(audioData.url, extractor.headers) })
    }
}
