/*
 * Suspends to get the WhatsApp statuses directory on the main context, then opens it as a
 * video-filtered category and dismisses the status saver dialog.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.getWhatsAppStatusesDir
import com.example.resources.withMainContext
import filters.VideoFileFilter

suspend fun FileManagerMainActivity.onWhatsAppVideosClick() {
    val statusDirectory = withMainContext {
        getWhatsAppStatusesDir()
    }

    onCategoryClick(
        14,
        statusDirectory,
        false,
        VideoFileFilter(),
        901,
        "Whatsapp Videos"
    )
    dialogStatusSaver?.dismiss()
}
