// Stand-in for Ktor's Android engine (not served by the registry): hands every request on to Ktor's OkHttp engine,
// set up with the Android engine's timeouts.
package io.ktor.client.engine.android

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import java.util.concurrent.TimeUnit

class AndroidClientEngine(override val config: AndroidEngineConfig) : HttpClientEngine by OkHttp.create({
    config {
        connectTimeout(config.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
        readTimeout(config.socketTimeout.toLong(), TimeUnit.MILLISECONDS)
        writeTimeout(config.socketTimeout.toLong(), TimeUnit.MILLISECONDS)
    }
    proxy = config.proxy
    threadsCount = config.threadsCount
    pipelining = config.pipelining
})
