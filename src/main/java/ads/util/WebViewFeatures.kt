/*
 * Reports whether the installed WebView supports multiple profiles.
 */
package ads.util

import androidx.webkit.WebViewFeature

internal object WebViewFeatures {
  fun isMultiProfileSupported(): kotlin.Boolean {
    return WebViewFeature.isFeatureSupported(WebViewFeature.MULTI_PROFILE)
  }
}
