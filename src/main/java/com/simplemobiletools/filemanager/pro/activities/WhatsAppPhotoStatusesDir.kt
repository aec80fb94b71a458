/*
 * Returns the WhatsApp statuses directory path, which the video version also returns.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.getWhatsAppStatusesDir

suspend fun whatsAppPhotoStatusesDir(): String {
    return getWhatsAppStatusesDir()
}
