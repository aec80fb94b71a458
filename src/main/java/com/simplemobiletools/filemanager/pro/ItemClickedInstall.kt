/*
 * Installs the APK at path only while the host activity is alive.
 */
package com.simplemobiletools.filemanager.pro

internal fun ItemsListFragment.installApkIfAlive(path: String) {
    if (activity?.isDestroyed == false && activity?.isFinishing == false) {
        installApk(path)
    }
}
