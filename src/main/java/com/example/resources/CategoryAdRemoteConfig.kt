package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject

/**
 * Interstitial preload tiers read from remote config, for example
 * {"enabled":true,"tiers":[{"id":"ca-app-pub-…","buffer_size":2,"active":true}]}.
 * A missing or unreadable value means the feature is off.
 */
object CategoryAdRemoteConfig {
    private const val CONFIG_KEY = "category_interstitial_ad_config"

    data class Tier(val id: String, val bufferSize: Int, val active: Boolean)

    data class RemoteConfigUpdate(val enabled: Boolean, val tiers: List<Tier>)

    private val listeners = mutableListOf<(RemoteConfigUpdate) -> Unit>()

    @Volatile
    private var cached: RemoteConfigUpdate? = null

    private fun parse(raw: String?): RemoteConfigUpdate {
        if (raw.isNullOrBlank()) return RemoteConfigUpdate(false, emptyList())
        return runCatching {
            val json = JSONObject(raw)
            val tiersJson = json.optJSONArray("tiers")
            val tiers = ArrayList<Tier>()
            if (tiersJson != null) {
                for (i in 0 until tiersJson.length()) {
                    val item = tiersJson.optJSONObject(i) ?: continue
                    val id = item.optString("id").trim()
                    if (id.isEmpty()) continue
                    tiers.add(Tier(id, item.optInt("buffer_size", 1).coerceAtLeast(1), item.optBoolean("active", true)))
                }
            }
            RemoteConfigUpdate(json.optBoolean("enabled", false), tiers)
        }.getOrDefault(RemoteConfigUpdate(false, emptyList()))
    }

    @JvmStatic
    fun getConfig(): RemoteConfigUpdate? {
        cached?.let { return it }
        val raw = runCatching { FirebaseRemoteConfig.getInstance().getString(CONFIG_KEY) }.getOrNull()
        return parse(raw).also { cached = it }
    }

    /** Drops the cached value and tells every observer about the freshly read one. */
    @JvmStatic
    fun refresh() {
        cached = null
        val update = getConfig() ?: return
        val current = synchronized(listeners) { listeners.toList() }
        current.forEach { it(update) }
    }

    /** Calls [listener] with the current config now and again after every [refresh]. */
    @JvmStatic
    fun observeUpdates(listener: (RemoteConfigUpdate) -> Unit) {
        synchronized(listeners) { listeners.add(listener) }
        getConfig()?.let(listener)
    }

    @JvmStatic
    fun isEnabled(): Boolean = getConfig()?.enabled == true

    @JvmStatic
    fun activeTiers(): List<Tier> = getConfig()?.tiers?.filter { it.active }.orEmpty()

    @JvmStatic
    fun preloadIds(): List<String> = activeTiers().map { it.id }.distinct()
}
