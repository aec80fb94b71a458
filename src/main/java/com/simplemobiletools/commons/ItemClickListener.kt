package com.simplemobiletools.commons

/**
 * Lets a file list adjust its host's bottom actions while items are selected.
 */
interface ItemClickListener {
    fun btmVisible(yes: Boolean, showDownload: Boolean)

    fun zipFile(yes: Boolean)

    fun showOnlyShareOption(onlyShare: Boolean)
}
