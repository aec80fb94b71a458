/*
 * Fetches a topic name from remote config; the result may be null.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.RemoteConfigUtils

suspend fun FileManagerMainActivity.loadTopicName(): String? {
    return RemoteConfigUtils.getTopic(this)
}
