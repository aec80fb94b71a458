package telmetix.webview

import dramerex.db0
import dramerex.gu0
import dramerex.hz0
import kotlinx.coroutines.launch

/** Handler for intercepting urls loading inside a WebView. */
internal class TelmeTixUrlHandler(onTelmeTixEventListener: H5EventListener) {
  private val bridge: hz0 =
    (gu0.a() as db0).b().a(onTelmeTixEventListener).a().a()

  /** Returns whether or not this handler handled the given [url] */
  fun handleUrl(url: String): Boolean {
    // Urls the bridge does not recognize are left to the caller.
    if (!bridge.a(url)) {
      return false
    }

    // The launched call is not awaited, so true is returned before handling completes.
    bridge.g_2.launch { bridge.a(url) }
    return true
  }
}
