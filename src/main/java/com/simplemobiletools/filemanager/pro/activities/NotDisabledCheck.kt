package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.RemoteConfigUtils

/**
 * Checks if the app is not disabled from the remote config.
 *
 * This function returns `true` if the [RemoteConfigUtils.isDisabled] method returns `false`,
 * and `false` if it returns `true`.
 *
 * @receiver The [FileManagerMainActivity] context.
 * @return `true` if the app is not disabled, `false` otherwise.
 */
fun FileManagerMainActivity.isNotDisabled() = RemoteConfigUtils.isDisabled(this).not()

/**
 * Negates isDisabled, so a true result means callers may go ahead.
 */
suspend fun notDisabledCheck(activity: FileManagerMainActivity): Boolean = !RemoteConfigUtils.isDisabled(activity)
