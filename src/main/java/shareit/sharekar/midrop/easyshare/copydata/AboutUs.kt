/*
 * Wraps the base context with the locale from ThemeUtils, prepares the theme before the activity
 * is created, and opens a fixed web page in a WebView with JavaScript on.
 */
package shareit.sharekar.midrop.easyshare.copydata

import android.content.Context
import android.os.Bundle
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.example.resources.ThemeUtils

class AboutUs : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ThemeUtils.instance.applyLocale(newBase))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so the theme is in place before any view is inflated.
        ThemeUtils.instance.prepareContext(this);
        super.onCreate(savedInstanceState)

        setContentView(R.layout.a)

        val myWebView: WebView = findViewById(R.id.j2)
        myWebView.settings.javaScriptEnabled = true
        myWebView.loadUrl("https://appmaker.example/")
    }
}
