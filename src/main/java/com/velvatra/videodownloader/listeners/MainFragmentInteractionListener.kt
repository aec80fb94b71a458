/*
 * Callbacks a main screen raises for its buttons and shortcuts, and for opening text or a URL in
 * the browser.
 */
package com.velvatra.videodownloader.listeners

interface MainFragmentInteractionListener {
    fun onDownloadButtonClicked()
    fun onHistoryViewAllClicked()
    fun onRecentViewAllClicked()
    fun onHiderButtonClicked()
    fun bookmarksClicked()
    fun tabClicked()
    fun optionsClicked()
    /**
     * urlOrText may hold either a URL or free text, and the type allows null.
     */
    fun openUrlInBrowser(urlOrText: String?)

    fun showStatusSaverBottomSheet()
    fun openHowToUseScreen()

}
