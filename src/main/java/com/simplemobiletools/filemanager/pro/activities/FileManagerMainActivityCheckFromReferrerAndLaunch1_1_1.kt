/*
 * Answers the referrer-launch check with AppUtils' premium-user status, unchanged.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.zenlalin.core_pulgin.core.utils.AppUtils

suspend fun FileManagerMainActivity.isLaunchedFromReferrer(): Boolean {
    return AppUtils.isPremiumUser()
}
