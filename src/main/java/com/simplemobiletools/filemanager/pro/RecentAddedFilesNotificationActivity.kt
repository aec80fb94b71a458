package com.simplemobiletools.filemanager.pro

/**
 * Callers must pass this same value when starting the request and when matching its result.
 */
const val REQUEST_CODE_FOR_NOTIFICATION_PHOTOVIEWER = 420
