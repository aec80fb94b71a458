/*
 * Hides the bottom bar and the adapter's action bar; runCatching discards any exception either
 * call throws.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

fun ItemsListFragment.hideActionBarSafely(){
    runCatching {

        (activity as? FileManagerMainActivity)?.btmVisible(false, false)
        mainAdapter?.hideActionBar()
    }




}
