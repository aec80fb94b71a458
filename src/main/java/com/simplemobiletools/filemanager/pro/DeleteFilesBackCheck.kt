/*
 * Calls the main activity's back handling once the fragment has no stored items left; it does
 * nothing when the fragment is detached or hosted elsewhere.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

fun deleteFilesBackCheck(deletingFiles: ItemsListFragment) {
    if(deletingFiles.storedItems.size==0){
        if (deletingFiles.activity != null) {
            if (deletingFiles.activity is FileManagerMainActivity) {
                (deletingFiles.activity as FileManagerMainActivity).onBackPressed()
            }
        }
    }
}
