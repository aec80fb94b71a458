/*
 * Adds a detected video link to the found-videos list with updateFoundVideosBar as the addItem
 * callback; nothing happens while the fragment has no context.
 */
package com.velvatra.videodownloader.fragments

suspend fun BrowserFragment.addFoundVideo(
    link: String,
    filesize: String,
    filetype: String,
    filename: String,
    pageTitle: String,
    chunked: Boolean,
    website: String
) {
    // A link already keyed in exitList is skipped, so a repeated detection adds no second entry.
    if (videoList?.exitList?.containsKey(link) == true) return
    context?.let { ctx ->
        videoList?.addItem(filesize, filetype, link, filename, pageTitle, chunked, website, null, "video", ctx) {
            updateFoundVideosBar()
        }
    }
}
