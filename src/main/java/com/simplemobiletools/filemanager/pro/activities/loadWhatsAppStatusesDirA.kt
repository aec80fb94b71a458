/*
 * Returns the WhatsApp statuses directory path from the shared resources helper.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.getWhatsAppStatusesDir

internal fun loadWhatsAppStatusesDirA(): String = getWhatsAppStatusesDir()
