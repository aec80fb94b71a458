/*
 * Opens the WhatsApp statuses folder filtered to photos, then closes the status-saver dialog.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.getWhatsAppStatusesDir
import com.example.resources.withMainContext
import app.filter.WhatsappPhotoFilter

suspend fun FileManagerMainActivity.openWhatsAppPhotoStatuses() {

    val whatsAppPath = withMainContext { getWhatsAppStatusesDir() }
    // This shares its directory with the video opener; only the filter and title differ.
    onCategoryClick(14, whatsAppPath, false, WhatsappPhotoFilter(),901,"Whatsapp Photos")
    dialogStatusSaver?.dismiss()

}
