/*
 * Callbacks for opening, closing and switching browser tabs held as BrowserTabEntity items.
 */
package com.velvatra.videodownloader.listeners

import com.velvatra.videodownloader.BrowserTabEntity

interface WindowAdapterListener {
    fun onNewWindow(url: String?)
    /**
     * Receives the tab list, the index that was removed and the removed tab together.
     */
    fun onWindowClosed(mWindows: java.util.ArrayList<BrowserTabEntity>, removedIndex: Int, browser: BrowserTabEntity)
    fun switchWindow(tabPosition: Int, webView: BrowserTabEntity): Boolean
}
