/*
 * Suspends to get the WhatsApp statuses directory on the main context, then opens it as a
 * photo-filtered category and dismisses the status saver dialog.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.getWhatsAppStatusesDir
import com.example.resources.withMainContext
import filters.PhotoFileFilter

suspend fun FileManagerMainActivity.onWhatsAppImagesClick() {
    val statusDirectory = withMainContext {
        getWhatsAppStatusesDir()
    }

    onCategoryClick(
        14,
        statusDirectory,
        false,
        PhotoFileFilter(),
        901,
        "Whatsapp Photos"
    )
    dialogStatusSaver?.dismiss()
}
