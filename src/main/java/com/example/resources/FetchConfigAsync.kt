/*
 * Reads CategoryAdRemoteConfig.getConfig() and passes it synchronously to onFetched, if given.
 */
package com.example.resources

fun fetchConfigAsync(
    onFetched: ((CategoryAdRemoteConfig.RemoteConfigUpdate?) -> Unit)?
) {
    val config = CategoryAdRemoteConfig.getConfig()
    onFetched?.invoke(config)
}
