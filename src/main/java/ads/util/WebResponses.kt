package ads.util

import android.net.Uri
import android.text.TextUtils
import android.webkit.WebResourceResponse

import java.io.ByteArrayInputStream
import java.nio.charset.Charset

/** Utility methods for WebView request interception. */
internal object WebResponses {

  /**
   * Builds an HTML page that loads the given script (`.js`) and stylesheet (`.css`) [urls]. An
   * empty list yields an empty response.
   */
  fun buildWarmupResponse(urls: List<String>): WebResourceResponse {
    // An empty list returns a zero-byte body, not the warmup page.
    if (urls.isEmpty()) {
      return WebResourceResponse("text/html", "UTF-8", ByteArrayInputStream(ByteArray(0)))
    }
    val builder = StringBuilder("<!DOCTYPE html><html><head></head><body><p>Warmup page</p>")
    for (url in urls) {
      // Only the path is checked, so query strings do not hide the extension. URLs with no path,
      // or ending in neither .js nor .css, add nothing.
      val path = Uri.parse(url).path ?: ""
      // The URL is HTML-encoded because it goes inside a double-quoted attribute.
      val escapedUrl = TextUtils.htmlEncode(url)
      if (path.endsWith(".js", ignoreCase = true)) {
        builder.append("<script src=\"$escapedUrl\"></script>")
        continue
      }
      if (path.endsWith(".css", ignoreCase = true)) {
        builder.append("<link rel=\"stylesheet\" href=\"$escapedUrl\">")
      }
    }
    val html = builder.append("</body></html>").toString()
    // The bytes are UTF-8 so they match the charset declared in the response.
    val bytes = html.toByteArray(Charset.forName("UTF-8"))
    return WebResourceResponse("text/html", "UTF-8", ByteArrayInputStream(bytes))
  }

  /** Returns `true` when this URI is a gmsg URL on mobileads.google.com. */
  fun Uri.isGmsgUri(): Boolean =
    "gmsg".equals(scheme, ignoreCase = true) &&
      "mobileads.google.com".equals(host, ignoreCase = true)

  /** Returns `true` when this URI uses an HTTP or HTTPS scheme. */
  fun Uri.isHttpUri(): Boolean =
    scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
}
