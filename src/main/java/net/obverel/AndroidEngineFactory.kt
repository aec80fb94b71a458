/*
 * Builds a Ktor Android client engine from a new AndroidEngineConfig after applying the caller's
 * configuration block to it.
 */
package net.obverel

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.android.AndroidClientEngine
import io.ktor.client.engine.android.AndroidEngineConfig
import net.client.HttpEngineFactory

public object AndroidEngineFactory : HttpEngineFactory {
    public override fun create(block: (AndroidEngineConfig.() -> Unit)): HttpClientEngine {
        return AndroidClientEngine(AndroidEngineConfig().apply(block))
    }
}
