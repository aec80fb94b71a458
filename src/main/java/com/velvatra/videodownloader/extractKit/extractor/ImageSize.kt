/*
 * Asks the extractor's HTTP service for an image resource's size, sending the extractor's headers.
 */
package com.velvatra.videodownloader.extractKit.extractor

import com.velvatra.videodownloader.extractKit.dataholders.ImageResource

internal suspend fun fetchImageSize(self: Extractor, imageResource: ImageResource): Long {
    return self.httpRequestService.getSize(imageResource.url, self.headers)
}
