/*
 * Wraps one WebView so that URLs claimed by TelmeTixUrlHandler are intercepted before any
 * app-supplied WebViewClient sees them. For navigations and resource loads, the client first
 * checks that the callback came from the constructor's WebView. It then offers the URL to the
 * handler, whose listener runs any script it emits back in that WebView through
 * evaluateJavascript. Only unclaimed URLs reach the delegate, or WebViewClient's default when
 * there is none. The remaining callbacks pass straight to the optional delegate set through
 * setDelegate.
 */
package telmetix.webview

import dramerex.mu0
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Passed to mu0.a whenever a callback arrives for a WebView other than the one given to the
 * constructor.
 */
private const val TELMETIX_MUST_BE_ATTACHED_TO_SAME_WEBVIEW_ERROR_MSG =
  "TelmeTixWebViewClient must be attached to the same WebVew which was passed in the constructor."

/** WebViewClient that handles processing and dispatching events on the WebView from ad urls. */
internal class TelmeTixWebViewClient(private val webView: WebView) : WebViewClient() {
  private val urlHandler: TelmeTixUrlHandler

  /**
   * Receives every callback this class does not consume itself.
   */
  private var delegate: WebViewClient? = null

  init {
    // Each script is evaluated on the constructor's WebView with no result callback, so any value
    // it returns is dropped.
    val listener = H5EventListener { script ->
      webView.evaluateJavascript(script, /* resultCallback= */ null)
    }
    urlHandler = TelmeTixUrlHandler(listener)
  }

  /**
   * Can be called at any time: later callbacks use the newest delegate, and passing null restores
   * the fallbacks.
   */
  fun setDelegate(delegate: WebViewClient?) {
    this.delegate = delegate
  }

  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
    // A null view is let through. A different WebView is reported, and false is returned without
    // consulting the handler or the delegate, so the load goes ahead.
    if (view != null && webView != view) {
      mu0.a(TELMETIX_MUST_BE_ATTACHED_TO_SAME_WEBVIEW_ERROR_MSG, null)
      return false
    }

    val url = request.url.toString()
    // Returning true stops the WebView's own navigation once the handler has claimed the URL.
    if (urlHandler.handleUrl(url)) {
      return true
    }

    // With no delegate, this falls back to WebViewClient's default, which lets the WebView load
    // the URL itself.
    return delegate?.shouldOverrideUrlLoading(view, request)
      ?: super.shouldOverrideUrlLoading(view, request)
  }

  override fun onLoadResource(view: WebView, url: String?) {
    if (webView != view) {
      mu0.a(TELMETIX_MUST_BE_ATTACHED_TO_SAME_WEBVIEW_ERROR_MSG, null)
      return
    }

    // Claimed resource URLs stop here, so the delegate never sees them.
    if (url != null && urlHandler.handleUrl(url)) {
      return
    }

    // The super call runs only when delegate is null, because the delegate call yields Unit rather
    // than null whenever a delegate is set.
    delegate?.onLoadResource(view, url) ?: super.onLoadResource(view, url)
  }

  /**
   * From here on, callbacks forward to the delegate. Without one they do nothing and never call
   * super, except onReceivedSslError, which falls back to super.
   */
  override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
    delegate?.doUpdateVisitedHistory(view, url, isReload)
  }

  override fun onFormResubmission(view: WebView?, resend: Message?, dontResend: Message?) {
    delegate?.onFormResubmission(view, resend, dontResend)
  }

  override fun onPageCommitVisible(view: WebView?, url: String?) {
    delegate?.onPageCommitVisible(view, url)
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    delegate?.onPageFinished(view, url)
  }

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    delegate?.onPageStarted(view, url, favicon)
  }

  override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
    delegate?.onReceivedClientCertRequest(view, request)
  }

  override fun onReceivedError(
    view: WebView?,
    request: WebResourceRequest?,
    error: WebResourceError?
  ) {
    delegate?.onReceivedError(view, request, error)
  }

  override fun onReceivedHttpAuthRequest(
    view: WebView?,
    handler: HttpAuthHandler?,
    host: String?,
    realm: String?
  ) {
    delegate?.onReceivedHttpAuthRequest(view, handler, host, realm)
  }

  override fun onReceivedHttpError(
    view: WebView?,
    request: WebResourceRequest?,
    errorResponse: WebResourceResponse?
  ) {
    delegate?.onReceivedHttpError(view, request, errorResponse)
  }

  override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
    delegate?.onReceivedLoginRequest(view, realm, account, args)
  }

  override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
    // As in onLoadResource, super runs only without a delegate, and WebViewClient's default
    // cancels the load on the SSL error.
    delegate?.onReceivedSslError(view, handler, error) ?: super.onReceivedSslError(view, handler, error)
  }

  override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
    // Without a delegate, false reports the render process loss as unhandled by this client.
    return delegate?.onRenderProcessGone(view, detail) ?: false
  }

  override fun onSafeBrowsingHit(view: WebView?,
                                 request: WebResourceRequest?,
                                 threatType: Int,
                                 callback: SafeBrowsingResponse?
  ) {
    delegate?.onSafeBrowsingHit(view, request, threatType, callback)
  }

  override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
    delegate?.onScaleChanged(view, oldScale, newScale)
  }

  override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
    delegate?.onUnhandledKeyEvent(view, event)
  }

  override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
    // Null without a delegate, so the WebView fetches the resource itself.
    return delegate?.shouldInterceptRequest(view, request)
  }

  override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
    // False without a delegate, so the WebView handles the key event itself.
    return delegate?.shouldOverrideKeyEvent(view, event) ?: false
  }
}
