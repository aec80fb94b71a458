/*
 * Supplies the JavaScript that a WebView runs on Dailymotion pages to show a floating download
 * button and send the page video's stream links back to native code. The script starts as a
 * bundled default and can be replaced once, in the background, by a remote-config value. getScript
 * starts that load on its first use and then posts evaluation of whatever text the script property
 * holds when the post runs. Because the fetch is asynchronous, an early injection can still run
 * the bundled text.
 */
package com.velvatra.videodownloader.js

import android.content.Context
import android.util.Log
import android.webkit.WebView
import com.example.resources.RemoteConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * As a singleton, the loaded flag and the current script are shared by every WebView in the
 * process, so the remote load is attempted at most once per process.
 */
object DailyMotionJs {

    /**
     * Set to true before the remote fetch starts, not when it finishes. It stops a second fetch
     * from being launched; it does not mean that script has already been replaced.
     */
    private var scriptIsLoaded = false

    /**
     * Remote-config key read in loadScript, with DEFAULT_SCRIPT passed as the fallback value.
     */
    private const val KEY_SCRIPT = "dailymotion_download_script"

    /**
     * The script runs at once. It adds one hidden, fixed-position image button and, every second,
     * shows it only while the URL contains "/video/". A click takes the path after "/video/" as
     * the id, fetches that id's player metadata, and gathers each distinct stream url across all
     * quality keys. It labels "auto" as "HD" and adds "p" to other keys, so "720" becomes "720p";
     * the first url also fills audio_url. A duration of 125 becomes "2:05", and the thumbnail is
     * the one under the largest numeric key. The JSON, or an empty string on no urls or any error,
     * goes to DalyMotionDownloader.onDailMotionM3U8Found.
     */
    private const val DEFAULT_SCRIPT = " (function() {\n" +
            "\n" +
            "    let btn = null;\n" +
            "\n" +
            "    function createButton() {\n" +
            "        if (btn) return;\n" +
            "\n" +
            "        btn = document.createElement(\"img\");\n" +
            "        btn.setAttribute(\"class\", \"download-btn\");\n" +
            "        btn.setAttribute(\"src\", \"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAMkAAADJCAYAAACJxhYFAAAACXBIWXMAAC4jAAAuIwF4pT92AAAMAElEQVR4nO2dPW8kSRmAy7srIFobIz4FrIMhYBIbAkQA2rkEQbS+iIydTQhIbvYPnCz+wNnJSUQ3JkNCOu8vOFsiIMMjIV/iwBYSCWLYWXE6CXRnVPhtu+ejp6u7q7rr43mkkXel3Z7u9jzzflR11cbNzY0CgGIecG8A1vOI++OOaa+/o5TKv7aUUnu5N9R/3jQ8gWul1FXu76fy81wp9Vr/3L68eO37PQkR0i0LiAx78hqIDLsdnc6ZyHQlIiFPQ5CkBtNefyAyDCpGg664zoTRP7cvL849P1+vQBIDpr2+FmFfpHjq/QmXM1NKnYg4WpqrpgeMGSQpYNrr74sY+wFEiqZMlFJjLQ7CLIMkORITowiEWSB5SSSVGsorVTGK0E2A8fblxdjP02uHZCWZ9vpailGHXaiQmEl0OUwxuiQlybTX3xIxRkSN2rwSWU4dHd87kpBExjEOlFLPPTidWDgTWU5iv9CoJUGOVtBjMKOYZYlSEuToBB1ZDmJMw6KShJrDC7Qsw5gK/GgkkW7VIXJ4w5FEluDnjQUviYxzHEYyXSQ2ZlKvBD3OEqwkklrpuuMdD04H1hN0ChbkQ1cyC/ccQYJBR/nzaa8/CvHkg4okRI8oCC6qBCOJ1B5jppFEwUxECWJsJQhJJEy/58GpgF2OpbD3ugPmtSSSXuno8cyD0wE36Kn5+z6nX94W7pJenSJI9OxKUb/v64V6KYncsFPqj2TQA8Af+tr98i7dkpHzDzw4FeiG4+3Li6FP994rSaa9/phJiSBt4n1fCnpvJEEQWEAX9AMfROlcEulgUX/AKiYyntLpOmGdSoIgYMBMIkpnonTW3UIQMER3vk5lSKATOpEEQaAinYrSerqFINAAnXrttT0630UkQRCoi44oJ/JF2xqtSiJtXgSBJuxK6tWaKK1JwjgIWGRXVsVvhVYkkakmCAI2eSpfvM5xXrjLZMUP+XiAI164XmjCqSS56e4s8wMuecvlonjOJKHVCy3itDXssiY5RBBoiU2XhbwTSeThGQp1aJPdaa9/6OL9rKdbUof8xepBAcx52/YqLFYloQ4BD9D1yY7N51Bsp1sHCAIdsykr7FjDWiSRpUc/4hMCnmAt7bIiiaRZ+qGYJ37cHwB7aZetdGuEIOAZ1tKuxpGEbhZ4TuPReBuRxElvGsAS46bT6htJIrN72WEKfOaJlAO1qZ1uiZ1XTF6EAGg0t+tRg+tjh9sVfOFXP1Ff+vnbnb3/Z5d/VZ+8yyqxC2zKGF6t5VNrSSL7pAe5tZdrHn79G+rRj34R90WGyXM9t6vO+l11a5IDoggESK0mU2VJJIowwxdC5KnMDKlEnUhywMcDAqby57eSJEQRiIDK0aRqJCGKQAxU6nIZSyLjIt7uawdQgeeSFRlRJZIwLgIxYZwVVZHEq33sABqybzqny0gSmaPFVHiIiU3TL37TSEIUgRgxmjVSKokUOMz0hRh5YtIONokkzNGCmCnNkkwkoe0LMVNawK+VRFaEp2CHmNksCwRlkYQoAimAJAAlPFuXchVKIqkWI+yQCoUBYV0kqTzvHiBgaklCqgUpURgUVkoiC87R1YKU2CwaWCyKJKRakCIrsyckAbiHSAJQwu6qVvCSJFKP0PqFVFkKEKsiCVEEUmZv8dpXSbL0jwASgkgCUMLSs1NzkkjRwvgIJI3U5XcsRhJSLYAFD5AEYJm5NbkWJTFesAsgYubqciIJwDJzwWJxE58kIsmD72+pB9/5qpNjP/zmt50c15SNx19Wj372PSfHvnnzifrsz393cmzPmGteze2ZOO31m+1XHQgPf/wt9fj9P6iNx19J4XKt8e/f/lr95/d/iuRqSvlBtivWXbpVZQHh0NHfhm9+80t18+afqVxyYxITRHM3hytfkyRVtCOKOQkKovL1eV6SRhvChwiilJOoIKookiTZ2UKUYhIWRBVJkiyIskzigqiidCtpEOUeBJknL0nys38RBUFWQSRZIGVREGSOu24vkqwgRVEQZIm7UXckKSAlURBkPUiyhhREQZBykKSEmEVBEDOQxIAYRUEQc5DEkJhEQZBqIEkFYhAFQaqDJBUJWRQEqQeS1CBEURCkPkhSk5BEQZBazLL/lJfkPIxz94cQREGQ2tz5kJfkdTjn7w8+i4IgdiDdsoCPoiCIPfKSXIV+MV3ikygIYoU7H5DEIj6IgiDWWCkJNYkFuhQFQaxy58OdJNlCXNCcLkRBEOus7G6pfG8YmtGmKAjihOVIIhBNLNKGKAjihnxmtSgJxbtlXIqCIM64zh8YSVrAhSgI4pQ5DxYlOY3jGv3DpigI4py5soNI0iI2REGQViiWZPvy4ooOl1uaiIIgrbE2kig6XO6pIwqCtMfimOEqSahLWqCKKAjSKmeLb4YkHWIiCoK0zlImRbrVMetEQZBOWAoSS5JsX17o4fhJtLfAQ1aJgiCdUS6JQMrVMnlREKQzJhIk5ljcxz3jRCn1TvS3xDO0KP/64U9Tvw1dsjI4rIwk25cXRBJIEXNJhFd8TCAlti8vTlZd7jpJVv4HgEgpDApIAnBL4ee9UBJawZAY1SURDvmkQAK8WtX6zShqAWdouz6I6R5tfO2L6uHedz04kzD5/G//UJ9/HN3COmtLi7WSaLumvb4uaJ5ZP62O0II8fp/GXV0+/d276tOP/xjmya9mViaJyTKnFPAQMyfrUi1lIsn25cWYB7EgYsZll2a6YHbpgQAC5NpkdompJHS5IEaMPtdGksiz71S7EBMz0wypyv4kRBOIiXFZwZ5hLInkbtcG/xQgBIy/9KvudHXArx8i4FhKCCMqSSLtYKIJhE6lL/s6eyYSTSBkKkURVUcSogkETuUv+bq77xJNIEQqRxFVVxKiCQRKrS/3sqny6xgqpT4K7V7pqd56JivU47+TYJ/DO6oTRTQbNzc3td912uvrsZOntQ8A0A56dH3HdPBwkbo1ScaQXzIEwEFdQVRTSSR8HfEpAY/RqzI2mlLVNJIoKYYo4sFXGmc7jSWRMDbiIwIecrS4IU8dbESSbOU7ptKDT1zbGs+zIokw5DFf8Ihhk2I9jzVJ5ITodoEPHNlc9N1mJMnSrmObxwSoyMT2tCmrkggjul3QIdbSrAzrksgJ7ts+LoABL210sxZxEUmyfbBfujg2QAHHTQcNi3AiiboV5ZD6BFpi4nKszpkkwojtG8AxMxd1SJ5Gs4BNmPb6O7I3/KbTN4JUecv1Hp+uI0k2CXLAQCM44EUbm+A6l0TdF/LM7wKbHMkTss5xnm7lmfb6w9g2BYJO0J2s1mZ3tBJJMsR8nj+BJrQqiGpbEnUryojWMNTEaau3iNYlUbeiDBEFKqIFGbhs9RbRiSQKUaAanQmiupREIQqYcdalIKrt7lYR015fF/TPOz8R8I3Wi/RVdBpJMuRGvPDhXMAbvBBE+SKJum8PIwoomfLuzVOuXqRbeaa9/p5S6pS5Xkmipy6N2hpJN8U7SdT9pEj9KPCuB6cD7TCTAt36Q1NN8SbdypObFMkyRWkwkbV6vRNE+RpJ8kx7fT3C+p4/ZwSWOZJZGN7ivSTqVpSB7Ln9xIPTATtkD0ud+H4/vUy3FpFnBvZIv6JBDxDuhSCICiWS5JHp9od0v4LlpasFG1wRnCTqvvs1ZgOhoDiT9q6Xxfk6gpQkg6gSBDPZRCeo6JEnaEnUrShbIgpzv/zjlUSPWnsV+kLwkmRIB+yAFMwLJiKH80Ua2iAaSTIkBTugXdwJ15JaeTWtpCnRSZIx7fUP5FFP6hX3zCTlPezyuQ9XRCuJuq9XRsjijKjlyIhakoycLEPSMCtcixzjmOXISEKSPFKzjJhhXIszESOqmqOM5CTJkG7YkNZxKTN5bOEwxIFAGyQrSYakYkN5EV3umUhKdZJCSrWO5CXJI09FDmWnrhRrl4lM9zkJfQDQJkhSgAizL6+YI8yZpFOIUQCSGCAp2b48LTkIPMpMZA2B/79ST6VMQJIayCzkgTzjsufxVJiZbKB0mv1EiuogiSUkPdOvTKCtltM0nTZdyUsLcU76ZAckcYykanvyLoPcu+3IyxT9wc+iQCaDimUSoc8gCUAJQTzjDtAZSqn/AaoQkH1OpVtgAAAAAElFTkSuQmCC\");\n" +
            "        btn.style.position = \"fixed\";\n" +
            "        btn.style.bottom = \"80px\";\n" +
            "        btn.style.right = \"20px\";\n" +
            "        btn.style.zIndex = \"9999\";\n" +
            "        btn.style.width = \"50px\";\n" +
            "        btn.style.height = \"50px\";\n" +
            "        btn.style.cursor = \"pointer\";\n" +
            "        btn.style.display = \"none\"; \n" +
            "\n" +
            "        btn.onclick = onDownloadClick;\n" +
            "\n" +
            "        document.body.appendChild(btn);\n" +
            "    }\n" +
            "\n" +
            "    function isValidVideoPage() {\n" +
            "        return location.href.includes(\"/video/\");\n" +
            "    }\n" +
            "\n" +
            "    function checkAndToggleButton() {\n" +
            "        if (!btn) return;\n" +
            "\n" +
            "        if (isValidVideoPage()) {\n" +
            "            btn.style.display = \"block\"; \n" +
            "        } else {\n" +
            "            btn.style.display = \"none\";\n" +
            "        }\n" +
            "    }\n" +
            "\n" +
            "    async function onDownloadClick() {\n" +
            "        try {\n" +
            "            const videoId = location.pathname.split(\"/video/\")[1];\n" +
            "            if (!videoId) return;\n" +
            "\n" +
            "            const api = \"https://www.dailymotion.com/player/metadata/video/\" + videoId;\n" +
            "\n" +
            "            const res = await fetch(api);\n" +
            "            const json = await res.json();\n" +
            "\n" +
            "            const qualities = json.qualities || {};\n" +
            "\n" +
            "            const durationSec = json.duration || 0;\n" +
            "            const durationFormatted = formatDuration(durationSec);\n" +
            "            const thumbnail = getBestThumbnail(json.thumbnails);\n" +
            "\n" +
            "            let result = {\n" +
            "                audio_url: \"\",\n" +
            "                referral_url: \"\",\n" +
            "                thumbnail: thumbnail || \"\",\n" +
            "                duration: durationFormatted,\n" +
            "                quality: []\n" +
            "            };\n" +
            "\n" +
            "            const addedUrls = new Set();\n" +
            "\n" +
            "            Object.keys(qualities).forEach(q => {\n" +
            "                const items = qualities[q];\n" +
            "                if (!items || !items.length) return;\n" +
            "\n" +
            "                items.forEach(item => {\n" +
            "                    const url = item.url || \"\";\n" +
            "                    if (!url || addedUrls.has(url)) return;\n" +
            "\n" +
            "                    addedUrls.add(url);\n" +
            "\n" +
            "                    if (!result.audio_url) {\n" +
            "                        result.audio_url = url;\n" +
            "                    }\n" +
            "\n" +
            "                    result.quality.push({\n" +
            "                        url: url,\n" +
            "                        size: \"\",\n" +
            "                        quality: q === \"auto\" ? \"HD\" : q + \"p\"\n" +
            "                    });\n" +
            "                });\n" +
            "            });\n" +
            "\n" +
            "            if (result.quality.length === 0) {\n" +
            "                DalyMotionDownloader.onDailMotionM3U8Found(\"\");\n" +
            "                return;\n" +
            "            }\n" +
            "\n" +
            "            DalyMotionDownloader.onDailMotionM3U8Found(JSON.stringify(result));\n" +
            "\n" +
            "        } catch (e) {\n" +
            "            DalyMotionDownloader.onDailMotionM3U8Found(\"\");\n" +
            "        }\n" +
            "    }\n" +
            "\n" +
            "    function formatDuration(seconds) {\n" +
            "        if (!seconds) return \"\";\n" +
            "        const m = Math.floor(seconds / 60);\n" +
            "        const s = seconds % 60;\n" +
            "        return m + \":\" + (s < 10 ? \"0\" + s : s);\n" +
            "    }\n" +
            "\n" +
            "    function getBestThumbnail(thumbnails) {\n" +
            "        if (!thumbnails) return \"\";\n" +
            "        const keys = Object.keys(thumbnails);\n" +
            "        const maxKey = Math.max(...keys.map(Number));\n" +
            "        return thumbnails[maxKey] || \"\";\n" +
            "    }\n" +
            "\n" +
            "    createButton();\n" +
            "\n" +
            "  \n" +
            "    setInterval(checkAndToggleButton, 1000);\n" +
            "\n" +
            "})();\n" +
            "    "

    /**
     * Holds the text that getScript injects. It starts as the bundled default and is overwritten
     * by the coroutine in loadScript, which assigns it from an IO thread.
     */
    var script = DEFAULT_SCRIPT

    /**
     * Starts the remote load if it has not been started yet, then injects the current script. With
     * a null WebView nothing is loaded and nothing is evaluated.
     */
    fun getScript(webView: WebView?) {
        // Only the first call that reaches a non-null context starts the fetch; after that the
        // flag makes this a no-op. The fetch runs on its own, so this line does not wait for it.
        if (!scriptIsLoaded) webView?.context?.let { loadScript(it) }
        // Posting puts evaluation on the WebView's UI thread. The script property is read when the
        // posted block runs, so a fetch that finishes before then is already in effect.
        webView?.post {
            // Logs each injection under the "@Script" tag.
            Log.d("@Script", "getScript: ")
            // The callback is null, so the script's return value is dropped. Results come back
            // only through the DalyMotionDownloader call inside the script, when the user taps the
            // button.
            webView.evaluateJavascript(script, null)
        }
    }

    /**
     * Public, so callers can warm the remote script with just a Context before any WebView exists.
     * getScript calls it only when the flag is still false.
     */
    fun loadScript(context: Context) {
        // Repeated calls return here. The remote value is therefore fetched once per process and
        // never refreshed, even if the first fetch fell back to the default.
        if (scriptIsLoaded) {
            return
        }
        // Setting the flag before launching means a call that comes in while the fetch is still
        // running returns early instead of starting another coroutine.
        scriptIsLoaded = true
        // Replaces the bundled script with the remotely configured one, if any
        CoroutineScope(Dispatchers.IO).launch {
            // script changes only when this coroutine finishes. Until then getScript keeps
            // injecting DEFAULT_SCRIPT. The scope is created here and not kept, so nothing here
            // can cancel the fetch.
            script = RemoteConfigUtils.getStringConfig(context, KEY_SCRIPT, DEFAULT_SCRIPT)
        }
    }

}
