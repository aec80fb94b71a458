package com.simplemobiletools.commons

/**
 * What a list screen asks of its host while the user selects items.
 */
interface ActivityCallbacks {
    fun dontGoBack()

    fun onLongClicked(islong: Boolean)

    fun changeSelectAllState(select: Boolean)
}
