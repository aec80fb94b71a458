/*
 * Identical to variant A: returns the WhatsApp statuses directory path unchanged.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.getWhatsAppStatusesDir

internal fun loadWhatsAppStatusesDirB(): String = getWhatsAppStatusesDir()
