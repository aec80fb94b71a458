/*
 * Builds an o6_2 for the given path. For a non-null WebView it then applies
 * WebViewSettings.configure and turns JavaScript on if it is off.
 */
package ads.util;

import dramerex.o6_2;

import android.webkit.WebView;

public final class WebViewBridge extends o6_2 {
    public WebViewBridge(WebView webView, String path) {
        super(path);
        if (webView != null) {
            WebViewSettings.configure(webView);
        }
        if (webView != null && !webView.getSettings().getJavaScriptEnabled()) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        // Runs after the settings changes, and is reached even when webView is null.
        a(webView);
    }
}
