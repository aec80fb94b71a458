/*
 * Suspends while bannerAdCPData runs and adds nothing beyond delegating to it.
 */
package com.simplemobiletools.filemanager.pro.activities

private suspend fun FileManagerMainActivity.loadBannerAd(){
    bannerAdCPData()
}
