/*
 * Suspending extension that passes a page snapshot, favicon, title and URL unchanged to
 * saveBitmapIntoDataBase.
 */
package com.velvatra.videodownloader.fragments

import android.graphics.Bitmap

suspend fun BrowserFragment.saveCurrentPageBitmap(
    bitmap: Bitmap,
    favIconBitmap: Bitmap,
    titleWebview: String,
    urlWeb: String
) {
    saveBitmapIntoDataBase(bitmap, favIconBitmap, titleWebview, urlWeb)
}
