package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.getWhatsAppStatusesDir

/**
 * Loads the path of the WhatsApp statuses directory.
 *
 * @receiver [FileManagerMainActivity] The activity instance that is requesting the statuses directory path.
 * @return [String] The path of the WhatsApp statuses directory.
 */
fun FileManagerMainActivity.loadStatusesDir() = getWhatsAppStatusesDir()
