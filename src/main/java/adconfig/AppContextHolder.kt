package adconfig

/**
 * The remote interstitial flow settings. A [handlerReloadTime] of -1 marks the defaults used
 * before any remote value was read.
 */
data class AppContextHolder(
    val interstitialReloadInterval: Long = 0L,
    val interstitialInterval: Long = 0L,
    val isEnableAdFlow: Boolean = false,
    val splashListClearTime: Long = 0L,
    val handlerReloadTime: Long = -1L,
    val list: List<PlayerController> = emptyList(),
)
