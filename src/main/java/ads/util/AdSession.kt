package ads.util

import dramerex.iu0
import dramerex.tx0
import dramerex.yv0
import dramerex.zi

/** Represents an ad session that is used to request ads. */
public interface AdSession {
  /** Invoked with the given [adKey]; does nothing by default. */
  public fun onAdKeyChanged(adKey: String) {
  }

  /** Whether the ad should be reloaded; false by default. */
  public fun shouldReload(): Boolean = false

  /** Requests an ad with the given [adRequest] and [keywordsMap]. */
  @Throws(iu0::class)
  public suspend fun request(adRequest: tx0, keywordsMap: Map<String, List<String?>>): zi

  /**
   * The only member without a default, so every implementation must supply it.
   */
  public fun visibility(): yv0

  /**
   * By default returns this same instance; implementations may return another session.
   */
  public fun asSession(): AdSession = this

  /** An identifier associated with this ad session, null by default. */
  public fun tag(): String? = null
}
