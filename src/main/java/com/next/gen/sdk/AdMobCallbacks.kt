package com.next.gen.sdk

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the ads SDK: [withApplovin] runs first, [withMediation] as soon as the start call
 * returns, and [onInitialized] then [postInit] once the SDK reports that it is ready.
 */
fun initAdMobWithCallbacks(
    context: Context,
    onInitialized: (CoroutineScope) -> Unit = {},
    postInit: (CoroutineScope) -> Unit = {},
    withMediation: (CoroutineScope) -> Unit = {},
    withApplovin: suspend () -> Unit = {},
) {
    initAdMob(
        context,
        callback = {
            onInitialized(this)
            postInit(this)
        },
        callbackImmediate = { withMediation(this) },
        callbackStartInt = withApplovin,
    )
}

/**
 * Runs [action] on the main thread of [activity] while it is neither finishing nor destroyed;
 * otherwise drops it.
 */
fun runOnActivity(activity: Activity?, action: () -> Unit) {
    val host = activity ?: return
    if (host.isFinishing || host.isDestroyed) return
    host.runOnUiThread {
        if (!host.isFinishing && !host.isDestroyed) action()
    }
}
