// Stand-in for Ktor's Android engine (not served by the registry): its configuration, in milliseconds.
package io.ktor.client.engine.android

import io.ktor.client.engine.HttpClientEngineConfig

class AndroidEngineConfig : HttpClientEngineConfig() {
    var connectTimeout: Int = 100_000
    var socketTimeout: Int = 100_000
}
