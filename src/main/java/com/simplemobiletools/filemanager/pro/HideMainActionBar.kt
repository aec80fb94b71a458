/*
 * Hides the main activity's bottom bar and the adapter's action bar; any exception comes back in
 * the Result rather than being thrown.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

fun hideMainActionBar(fragment: ItemsListFragment): Result<Unit?> {
    return runCatching {
        val activity = fragment.activity

        if (activity is FileManagerMainActivity) {
            activity.btmVisible(false, false)
        }
        fragment.mainAdapter?.hideActionBar()
    }
}
