package ads.util

import dramerex.BaseFlags

/** The class that holds API flags related to ad content. */
class AdFlags(flagValueProvider: FlagValueProvider) : BaseFlags(flagValueProvider) {
  /**
   * Read on every call with false as the fallback.
   */
  fun shouldEvictAdOnImpression(): Boolean =
    readFlag("gads:pc:evict_ad_on_impression", false, BaseFlags.BOOLEAN_TYPE) as Boolean

  /** Returns whether to pause auto refresh on app background. */
  val shouldPauseAutoRefreshOnBackground: Boolean
    get() = readFlag("gads:pc:pause_auto_refresh_on_app_background", false, BaseFlags.BOOLEAN_TYPE) as Boolean
}
