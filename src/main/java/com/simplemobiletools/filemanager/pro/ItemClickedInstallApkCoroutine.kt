/*
 * Calls installApk only while the host activity is alive and not finishing.
 */
package com.simplemobiletools.filemanager.pro

fun ItemsListFragment.itemClickedInstallApk(path: String) {
    if (activity?.isDestroyed == false && activity?.isFinishing == false) {
        installApk(path)
    }
}
