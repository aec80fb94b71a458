/*
 * Hides the premium icon and returns any failure as a Result instead of throwing.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.simplemobiletools.commons.hide

suspend fun hidePremiumIcon(activity: FileManagerMainActivity): Result<Unit> = runCatching {
    activity.binding.premiumicon.hide()
}
