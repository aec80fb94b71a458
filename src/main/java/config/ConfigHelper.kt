/*
 * Each link getter asks remote config again on every read and falls back to a built-in link.
 */
package config

/**
 * Links shown on the settings screen; remote config may override each of them.
 */
object ConfigHelper {
    private fun remote(key: String, fallback: String): String {
        // runCatching turns any failure of the lookup into null instead of an exception.
        val value = runCatching { RemoteConfig.getInstance().getString(key) }.getOrNull()
        // A null, empty or whitespace-only value selects the fallback.
        return if (value.isNullOrBlank()) fallback else value
    }

    val aboutUsURL: String get() = remote("about_us_url", "https://appmaker.example/about")
    val moreAppsURL: String get() = remote("more_apps_url", "https://appmaker.example/apps")
    val twitterURL: String get() = remote("twitter_url", "https://social.example/twitter")
    val facebookURL: String get() = remote("facebook_url", "https://social.example/facebook")
    val instagramURL: String get() = remote("instagram_url", "https://social.example/instagram")
}
