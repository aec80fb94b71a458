/*
 * Starts one concurrent size request per audio resource, sending the extractor's headers, and
 * hands the deferred results back to the caller to await.
 */
package com.velvatra.videodownloader.extractKit.extractor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import com.velvatra.videodownloader.extractKit.dataholders.Formats

internal fun CoroutineScope.fetchAudioSizes(
    self: Extractor,
    formats: Formats,
    list: MutableList<Deferred<Long>>
) {
    for (audio in formats.audioData) {
        // Deferreds are appended in audioData order, so sizes match resources by index.
        list.add(
            async {
                self.httpRequestService
                    .getSize(audio.url, self.headers)
            }
        )
    }
}
