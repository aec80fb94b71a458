/*
 * Injects a script into a WebView that reads the page's Vimeo player config and reports its
 * progressive video files, tallest first, as a JSON array to a VimeoDownloader JavaScript bridge.
 * On any problem it reports an empty array instead. The script text starts as a built-in default
 * and is replaced once by a remote config value fetched in the background.
 */
package com.velvatra.videodownloader.js

import android.content.Context
import android.webkit.WebView

import com.example.resources.RemoteConfigUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object VimeoJs {
    private const val DEFAULT_SCRIPT = """
    (function() {
        try {
            var result = [];
            var config = window.playerConfig;
            if (!config) {
                window.VimeoDownloader.onVimeoVideosFound('[]');
                return;
            }
            var files = config.request && config.request.files;
            if (files && files.progressive && files.progressive.length > 0) {
                var prog = files.progressive.slice().sort(function(a,b){ return (b.height||0)-(a.height||0); });
                for (var i = 0; i < prog.length; i++) {
                    var p = prog[i];
                    if (p.url) {
                        result.push({
                            url: p.url,
                            quality: p.quality || '',
                            height: p.height || 0
                        });
                    }
                }
            }
            window.VimeoDownloader.onVimeoVideosFound(JSON.stringify(result));
        } catch(e) {
            window.VimeoDownloader.onVimeoVideosFound('[]');
        }
    })();
    """

    private const val KEY_SCRIPT = "vimeo_download_script"
    /**
     * Set before the fetch finishes, so later calls never launch a second fetch.
     */
    private var scriptIsLoaded: Boolean = false
    private var script: String = DEFAULT_SCRIPT

    fun getScript(webView: WebView?) {
        if (!scriptIsLoaded) {
            webView?.context?.let {
                loadScript(it)
            }
        }
        // The fetch does not block, so this may still run the default until the remote value
        // lands.
        webView?.post { webView.evaluateJavascript(script, null) }
    }


    fun loadScript(context: Context) {
        if (scriptIsLoaded) {
            return
        }
        scriptIsLoaded = true
        CoroutineScope(Dispatchers.Default).launch {
            script = RemoteConfigUtils.getStringConfig(context, KEY_SCRIPT, DEFAULT_SCRIPT)
        }
    }
}
