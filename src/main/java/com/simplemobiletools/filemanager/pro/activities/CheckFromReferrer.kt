/*
 * A read-only property that is true exactly when AppUtils reports a premium user.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.zenlalin.core_pulgin.core.utils.AppUtils

val FileManagerMainActivity.checkFromReferrer: Boolean
    get() {
        return AppUtils.isPremiumUser()
    }
