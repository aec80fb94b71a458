// Stand-in for androidx.webkit (the registry serves 1.4.0 only, which lacks MULTI_PROFILE): features a WebView
// provider reports through androidx's boundary interfaces; without that glue no provider feature is supported.
package androidx.webkit;

public class WebViewFeature {
    public static final String MULTI_PROFILE = "MULTI_PROFILE";

    private WebViewFeature() {
    }

    public static boolean isFeatureSupported(String feature) {
        return false;
    }
}
