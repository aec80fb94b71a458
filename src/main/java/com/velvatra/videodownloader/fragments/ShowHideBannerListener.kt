/*
 * Contract for a host that can show or hide a banner on request.
 */
package com.velvatra.videodownloader.fragments

interface ShowHideBannerListener {
    fun showBanner()
    fun hideBanner()
}
