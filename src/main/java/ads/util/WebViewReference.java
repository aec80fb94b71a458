/*
 * Weak reference to a WebView, so holding it does not stop the view from being garbage collected.
 */
package ads.util;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebViewReference extends WeakReference {
    public WebViewReference(WebView webView) {
        super(webView);
    }
}
