package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.RemoteConfigUtils

/**
 * Negates isDisabled, so a true result means callers may go ahead.
 */
suspend fun notDisabledCheck(activity: FileManagerMainActivity): Boolean = !RemoteConfigUtils.isDisabled(activity)
