package com.velvatra.videodownloader.js

import android.content.Context
import android.webkit.WebView
import com.example.resources.RemoteConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Snapchat download-button script. On spotlight and story pages it adds a button over each video;
 * a tap hands the page link to SnapchatDownloader.processSnapchatPost. A remote-config value may
 * replace it.
 */
object SnapChatJs {

    var script = DEFAULT
    private const val DEFAULT =
        "const scBtnClass = \"sc-download-btn\";\n" +
                "function scAddButton(video) {\n" +
                "  const holder = video.parentElement;\n" +
                "  if (!holder || holder.querySelector(\".\" + scBtnClass)) return;\n" +
                "  const btn = document.createElement(\"div\");\n" +
                "  btn.className = scBtnClass;\n" +
                "  btn.textContent = \"\\u2B07\";\n" +
                "  btn.setAttribute(\"style\", \"position:absolute;right:12px;bottom:80px;width:44px;height:44px;line-height:44px;text-align:center;font-size:24px;color:#fff;background:rgba(0,0,0,0.5);border-radius:22px;z-index:9999;cursor:pointer;\");\n" +
                "  btn.addEventListener(\"click\", function (event) {\n" +
                "    event.stopPropagation();\n" +
                "    event.preventDefault();\n" +
                "    SnapchatDownloader.processSnapchatPost(window.location.href);\n" +
                "  });\n" +
                "  if (getComputedStyle(holder).position === \"static\") holder.style.position = \"relative\";\n" +
                "  holder.appendChild(btn);\n" +
                "}\n" +
                "function scScan() { document.querySelectorAll(\"video\").forEach(scAddButton); }\n" +
                "new MutationObserver(scScan).observe(document.body, { childList: true, subtree: true });\n" +
                "scScan();\n"

    private var scriptIsLoaded = false

    fun getScript(webView: WebView?) {
        webView?.loadUrl("javascript:  (window.prepareSnapVideo = function prepareSnapVideo() {   $script     })()")
        webView?.loadUrl("javascript:(function() { window.onload=window.prepareSnapVideo; })()")
    }

    private const val KEY = "snapchat_download_script"

    fun loadScript(context: Context) {
        if (scriptIsLoaded) return
        scriptIsLoaded = true
        CoroutineScope(Dispatchers.IO).launch {
            script = RemoteConfigUtils.getStringConfig(context, KEY, DEFAULT)
        }
    }
}
