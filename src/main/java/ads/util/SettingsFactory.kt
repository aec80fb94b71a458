package ads.util

import dramerex.tc2

/**
 * The builder is passed straight to tc2, with no validation or caching here.
 */
internal object SettingsFactory {

  /**
   * Creates a [tc2] object from the given [builder].
   */
  fun create(builder: SettingsBuilder): tc2 = tc2(builder)
}
