/*
 * Initializes the activity's exit ad only when one has already been created.
 */
package com.simplemobiletools.filemanager.pro.activities

suspend fun FileManagerMainActivity.initExitAdIfCreated() {
    if (exitAdWithHomeAd != null) {
        exitAdWithHomeAd?.initAd()
    }
}
