/*
 * Returns the WhatsApp Business statuses directory path from the shared resources helper.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.getWhatsAppBusinessStatusesDir

suspend fun whatsAppBusinessStatusesDir(): String {
    return getWhatsAppBusinessStatusesDir()
}
