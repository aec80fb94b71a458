/*
 * Returns the same WhatsApp statuses directory as the photo version.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.getWhatsAppStatusesDir

suspend fun whatsAppVideoStatusesDir(): String {
    return getWhatsAppStatusesDir()
}
