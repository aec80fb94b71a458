/*
 * Starts one concurrent size request per image entry of a format, using the extractor's headers.
 */
package com.velvatra.videodownloader.extractKit.extractor

import com.velvatra.videodownloader.extractKit.dataholders.Formats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

private fun CoroutineScope.requestImageSizes(
    extractor: Extractor,
    format: Formats,
    sizes: MutableList<Deferred<Long>>
) {
    // Each Deferred is appended in imageData order, so the i-th added result belongs to the i-th
    // image entry.
    format.imageData.forEach { imageData ->
        sizes.add(async { extractor.httpRequestService.getSize(imageData.url, extractor.headers) })
    }
}
