package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.getWhatsAppStatusesDir

/**
 * Loads the path of the statuses directory.
 *
 * This function retrieves the path of the Whatsapp statuses directory.
 *
 * @receiver The [FileManagerMainActivity] context.
 * @return The path of the statuses directory as a [String].
 */
fun FileManagerMainActivity.loadStatusesDirForChooser() = getWhatsAppStatusesDir()
