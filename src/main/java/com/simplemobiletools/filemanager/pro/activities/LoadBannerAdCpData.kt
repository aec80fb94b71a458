/*
 * Delegates to the activity to load the banner ad CP data.
 */
package com.simplemobiletools.filemanager.pro.activities

suspend fun loadBannerAdCpData(activity: FileManagerMainActivity) {
    activity.bannerAdCPData()
}
