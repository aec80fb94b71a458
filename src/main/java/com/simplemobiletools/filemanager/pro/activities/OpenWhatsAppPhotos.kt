/*
 * Gets the business statuses directory on the main context and waits for it. It then opens that
 * directory filtered to photo statuses and dismisses the status saver dialog.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.getBusinessStatusesDir
import com.example.resources.withMainContext
import filters.PhotoStatusFilter

suspend fun FileManagerMainActivity.openWhatsAppPhotos(){

    val path = withMainContext {
        getBusinessStatusesDir()
    }

    onCategoryClick(
        14,
        path,
        false,
        PhotoStatusFilter(),
        902,
        "Whatsapp Photos"
    )

    dialogStatusSaver?.dismiss()

}
