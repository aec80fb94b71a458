package com.velvatra.videodownloader.js

import android.content.Context
import android.webkit.WebView
import com.example.resources.RemoteConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * TikTok download-button script. It puts a button on each video of the page; a tap hands the
 * video's post link to TiktokDownloader.processTiktokVideo. A remote-config value may replace it.
 */
object TikTokJs {

    var script = DEFAULT
    private const val DEFAULT =
        "const ttBtnClass = \"tt-download-btn\";\n" +
                "function ttPostUrl(node) {\n" +
                "  let el = node;\n" +
                "  while (el && el !== document.body) {\n" +
                "    const link = el.querySelector ? el.querySelector('a[href*=\"/video/\"]') : null;\n" +
                "    if (link) return link.href;\n" +
                "    el = el.parentElement;\n" +
                "  }\n" +
                "  return window.location.href;\n" +
                "}\n" +
                "function ttAddButton(video) {\n" +
                "  const holder = video.parentElement;\n" +
                "  if (!holder || holder.querySelector(\".\" + ttBtnClass)) return;\n" +
                "  const btn = document.createElement(\"div\");\n" +
                "  btn.className = ttBtnClass;\n" +
                "  btn.textContent = \"\\u2B07\";\n" +
                "  btn.setAttribute(\"style\", \"position:absolute;right:12px;bottom:120px;width:44px;height:44px;line-height:44px;text-align:center;font-size:24px;color:#fff;background:rgba(0,0,0,0.5);border-radius:22px;z-index:9999;cursor:pointer;\");\n" +
                "  btn.addEventListener(\"click\", function (event) {\n" +
                "    event.stopPropagation();\n" +
                "    event.preventDefault();\n" +
                "    TiktokDownloader.processTiktokVideo(ttPostUrl(video));\n" +
                "  });\n" +
                "  if (getComputedStyle(holder).position === \"static\") holder.style.position = \"relative\";\n" +
                "  holder.appendChild(btn);\n" +
                "}\n" +
                "function ttScan() { document.querySelectorAll(\"video\").forEach(ttAddButton); }\n" +
                "new MutationObserver(ttScan).observe(document.body, { childList: true, subtree: true });\n" +
                "window.addEventListener(\"scroll\", ttScan);\n" +
                "ttScan();\n"

    private var scriptIsLoaded = false

    fun getScript(webView: WebView?) {
        webView?.loadUrl("javascript:  (window.prepareTikTokVideo = function prepareTikTokVideo() {   $script     })()")
        webView?.loadUrl("javascript:(function() { window.onload=window.prepareTikTokVideo; })()")
    }

    private const val KEY = "tiktok_download_script"

    fun loadScript(context: Context) {
        if (scriptIsLoaded) return
        scriptIsLoaded = true
        CoroutineScope(Dispatchers.IO).launch {
            script = RemoteConfigUtils.getStringConfig(context, KEY, DEFAULT)
        }
    }
}
