package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.RemoteConfigUtils

/**
 * Extension function to check if the entry inst feature is enabled from the remote configuration.
 *
 * @receiver [FileManagerMainActivity] The context from which the method is called.
 * @return `true` if the feature is enabled, `false` otherwise.
 */
fun FileManagerMainActivity.isEntryInstEnabled(): Boolean {
    // The value comes from remote config on each call and is not cached here.
    return RemoteConfigUtils.isEntryInstEnabled(this)

}
