/*
 * Launches IntentProvider's intent from the host activity, if attached.
 */
package com.simplemobiletools.filemanager.pro

import helpers.IntentProvider

internal fun ItemsListFragment.startShareIntent() {
    activity?.let {
        val shareIntent = IntentProvider.buildIntent(it)
        it.startActivity(shareIntent)
    }

}
