/*
 * Opens the same WhatsApp statuses folder as the photo opener, filtered to videos, then closes the
 * status-saver dialog.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.getWhatsAppStatusesDir
import com.example.resources.withMainContext
import app.filter.WhatsappVideoFilter

suspend fun FileManagerMainActivity.openWhatsAppVideoStatuses() {
    val whatsAppPath = withMainContext { getWhatsAppStatusesDir() }
    onCategoryClick(14, whatsAppPath, false, WhatsappVideoFilter(),901,"Whatsapp Videos")
    dialogStatusSaver?.dismiss()
}
