/*
 * Adds a download button to each post of a 9gag page shown in a WebView, and sends the tapped
 * post's media to a page object named Gng9Downloader. The object holds the JavaScript as text in
 * script, which starts as the bundled DEFAULT. loadScript replaces it once, in the background,
 * with a string read from remote config under KEY. getScript injects whatever text script holds at
 * that moment, so any call made before the fetch finishes injects the bundled version.
 */
package com.velvatra.videodownloader.js

import android.content.Context
import android.webkit.WebView
import com.example.resources.RemoteConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A single instance per process, so script and scriptIsLoaded are shared by every WebView that
 * calls into it.
 */
object Gag9js {
    /**
     * The remote config key whose value can replace DEFAULT, read only in loadScript.
     */
    private const val KEY = "gag9_download_script"

    /**
     * The script builds one template button, an img with class download-btn inside a div, and
     * clones it for each post. For every article it takes the first picture or video element and
     * adds a clone to that element's parent, unless the parent already holds a .download-btn, so
     * repeated scans add no duplicates. A click on a video calls instagramPostLoader, then either
     * instagramPostJson with an empty string when there are no source children, or the JSON of the
     * sources. For example, type "video/mp4; codecs=x" gives content_type "video/mp4" and quality
     * "HD", while "video/webm" gives "SD". A click on a picture passes only the img src to
     * process9GangImage, and the JSON built there is only logged. Posts are scanned again only
     * when the page scrolls down, and a negative scroll offset is stored as 0.
     */
    private val DEFAULT = " \n        \n" +
            "        const downloadBtn = document.createElement(\"div\");\n" +
            "const imgNode = document.createElement(\"img\");\n" +
            "imgNode.setAttribute(\"class\", \"download-btn\");\n" +
            "imgNode.setAttribute(\n" +
            "  \"src\",\n" +
            "  \"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAMkAAADJCAYAAACJxhYFAAAACXBIWXMAAC4jAAAuIwF4pT92AAAMAElEQVR4nO2dPW8kSRmAy7srIFobIz4FrIMhYBIbAkQA2rkEQbS+iIydTQhIbvYPnCz+wNnJSUQ3JkNCOu8vOFsiIMMjIV/iwBYSCWLYWXE6CXRnVPhtu+ejp6u7q7rr43mkkXel3Z7u9jzzflR11cbNzY0CgGIecG8A1vOI++OOaa+/o5TKv7aUUnu5N9R/3jQ8gWul1FXu76fy81wp9Vr/3L68eO37PQkR0i0LiAx78hqIDLsdnc6ZyHQlIiFPQ5CkBtNefyAyDCpGg664zoTRP7cvL849P1+vQBIDpr2+FmFfpHjq/QmXM1NKnYg4WpqrpgeMGSQpYNrr74sY+wFEiqZMlFJjLQ7CLIMkORITowiEWSB5SSSVGsorVTGK0E2A8fblxdjP02uHZCWZ9vpailGHXaiQmEl0OUwxuiQlybTX3xIxRkSN2rwSWU4dHd87kpBExjEOlFLPPTidWDgTWU5iv9CoJUGOVtBjMKOYZYlSEuToBB1ZDmJMw6KShJrDC7Qsw5gK/GgkkW7VIXJ4w5FEluDnjQUviYxzHEYyXSQ2ZlKvBD3OEqwkklrpuuMdD04H1hN0ChbkQ1cyC/ccQYJBR/nzaa8/CvHkg4okRI8oCC6qBCOJ1B5jppFEwUxECWJsJQhJJEy/58GpgF2OpbD3ugPmtSSSXuno8cyD0wE36Kn5+z6nX94W7pJenSJI9OxKUb/v64V6KYncsFPqj2TQA8Af+tr98i7dkpHzDzw4FeiG4+3Li6FP994rSaa9/phJiSBt4n1fCnpvJEEQWEAX9AMfROlcEulgUX/AKiYyntLpOmGdSoIgYMBMIkpnonTW3UIQMER3vk5lSKATOpEEQaAinYrSerqFINAAnXrttT0630UkQRCoi44oJ/JF2xqtSiJtXgSBJuxK6tWaKK1JwjgIWGRXVsVvhVYkkakmCAI2eSpfvM5xXrjLZMUP+XiAI164XmjCqSS56e4s8wMuecvlonjOJKHVCy3itDXssiY5RBBoiU2XhbwTSeThGQp1aJPdaa9/6OL9rKdbUof8xepBAcx52/YqLFYloQ4BD9D1yY7N51Bsp1sHCAIdsykr7FjDWiSRpUc/4hMCnmAt7bIiiaRZ+qGYJ37cHwB7aZetdGuEIOAZ1tKuxpGEbhZ4TuPReBuRxElvGsAS46bT6htJIrN72WEKfOaJlAO1qZ1uiZ1XTF6EAGg0t+tRg+tjh9sVfOFXP1Ff+vnbnb3/Z5d/VZ+8yyqxC2zKGF6t5VNrSSL7pAe5tZdrHn79G+rRj34R90WGyXM9t6vO+l11a5IDoggESK0mU2VJJIowwxdC5KnMDKlEnUhywMcDAqby57eSJEQRiIDK0aRqJCGKQAxU6nIZSyLjIt7uawdQgeeSFRlRJZIwLgIxYZwVVZHEq33sABqybzqny0gSmaPFVHiIiU3TL37TSEIUgRgxmjVSKokUOMz0hRh5YtIONokkzNGCmCnNkkwkoe0LMVNawK+VRFaEp2CHmNksCwRlkYQoAimAJAAlPFuXchVKIqkWI+yQCoUBYV0kqTzvHiBgaklCqgUpURgUVkoiC87R1YKU2CwaWCyKJKRakCIrsyckAbiHSAJQwu6qVvCSJFKP0PqFVFkKEKsiCVEEUmZv8dpXSbL0jwASgkgCUMLSs1NzkkjRwvgIJI3U5XcsRhJSLYAFD5AEYJm5NbkWJTFesAsgYubqciIJwDJzwWJxE58kIsmD72+pB9/5qpNjP/zmt50c15SNx19Wj372PSfHvnnzifrsz393cmzPmGteze2ZOO31m+1XHQgPf/wt9fj9P6iNx19J4XKt8e/f/lr95/d/iuRqSvlBtivWXbpVZQHh0NHfhm9+80t18+afqVxyYxITRHM3hytfkyRVtCOKOQkKovL1eV6SRhvChwiilJOoIKookiTZ2UKUYhIWRBVJkiyIskzigqiidCtpEOUeBJknL0nys38RBUFWQSRZIGVREGSOu24vkqwgRVEQZIm7UXckKSAlURBkPUiyhhREQZBykKSEmEVBEDOQxIAYRUEQc5DEkJhEQZBqIEkFYhAFQaqDJBUJWRQEqQeS1CBEURCkPkhSk5BEQZBazLL/lJfkPIxz94cQREGQ2tz5kJfkdTjn7w8+i4IgdiDdsoCPoiCIPfKSXIV+MV3ikygIYoU7H5DEIj6IgiDWWCkJNYkFuhQFQaxy58OdJNlCXNCcLkRBEOus7G6pfG8YmtGmKAjihOVIIhBNLNKGKAjihnxmtSgJxbtlXIqCIM64zh8YSVrAhSgI4pQ5DxYlOY3jGv3DpigI4py5soNI0iI2REGQViiWZPvy4ooOl1uaiIIgrbE2kig6XO6pIwqCtMfimOEqSahLWqCKKAjSKmeLb4YkHWIiCoK0zlImRbrVMetEQZBOWAoSS5JsX17o4fhJtLfAQ1aJgiCdUS6JQMrVMnlREKQzJhIk5ljcxz3jRCn1TvS3xDO0KP/64U9Tvw1dsjI4rIwk25cXRBJIEXNJhFd8TCAlti8vTlZd7jpJVv4HgEgpDApIAnBL4ee9UBJawZAY1SURDvmkQAK8WtX6zShqAWdouz6I6R5tfO2L6uHedz04kzD5/G//UJ9/HN3COmtLi7WSaLumvb4uaJ5ZP62O0II8fp/GXV0+/d276tOP/xjmya9mViaJyTKnFPAQMyfrUi1lIsn25cWYB7EgYsZll2a6YHbpgQAC5NpkdompJHS5IEaMPtdGksiz71S7EBMz0wypyv4kRBOIiXFZwZ5hLInkbtcG/xQgBIy/9KvudHXArx8i4FhKCCMqSSLtYKIJhE6lL/s6eyYSTSBkKkURVUcSogkETuUv+bq77xJNIEQqRxFVVxKiCQRKrS/3sqny6xgqpT4K7V7pqd56JivU47+TYJ/DO6oTRTQbNzc3td912uvrsZOntQ8A0A56dH3HdPBwkbo1ScaQXzIEwEFdQVRTSSR8HfEpAY/RqzI2mlLVNJIoKYYo4sFXGmc7jSWRMDbiIwIecrS4IU8dbESSbOU7ptKDT1zbGs+zIokw5DFf8Ihhk2I9jzVJ5ITodoEPHNlc9N1mJMnSrmObxwSoyMT2tCmrkggjul3QIdbSrAzrksgJ7ts+LoABL210sxZxEUmyfbBfujg2QAHHTQcNi3AiiboV5ZD6BFpi4nKszpkkwojtG8AxMxd1SJ5Gs4BNmPb6O7I3/KbTN4JUecv1Hp+uI0k2CXLAQCM44EUbm+A6l0TdF/LM7wKbHMkTss5xnm7lmfb6w9g2BYJO0J2s1mZ3tBJJMsR8nj+BJrQqiGpbEnUryojWMNTEaau3iNYlUbeiDBEFKqIFGbhs9RbRiSQKUaAanQmiupREIQqYcdalIKrt7lYR015fF/TPOz8R8I3Wi/RVdBpJMuRGvPDhXMAbvBBE+SKJum8PIwoomfLuzVOuXqRbeaa9/p5S6pS5Xkmipy6N2hpJN8U7SdT9pEj9KPCuB6cD7TCTAt36Q1NN8SbdypObFMkyRWkwkbV6vRNE+RpJ8kx7fT3C+p4/ZwSWOZJZGN7ivSTqVpSB7Ln9xIPTATtkD0ud+H4/vUy3FpFnBvZIv6JBDxDuhSCICiWS5JHp9od0v4LlpasFG1wRnCTqvvs1ZgOhoDiT9q6Xxfk6gpQkg6gSBDPZRCeo6JEnaEnUrShbIgpzv/zjlUSPWnsV+kLwkmRIB+yAFMwLJiKH80Ua2iAaSTIkBTugXdwJ15JaeTWtpCnRSZIx7fUP5FFP6hX3zCTlPezyuQ9XRCuJuq9XRsjijKjlyIhakoycLEPSMCtcixzjmOXISEKSPFKzjJhhXIszESOqmqOM5CTJkG7YkNZxKTN5bOEwxIFAGyQrSYakYkN5EV3umUhKdZJCSrWO5CXJI09FDmWnrhRrl4lM9zkJfQDQJkhSgAizL6+YI8yZpFOIUQCSGCAp2b48LTkIPMpMZA2B/79ST6VMQJIayCzkgTzjsufxVJiZbKB0mv1EiuogiSUkPdOvTKCtltM0nTZdyUsLcU76ZAckcYykanvyLoPcu+3IyxT9wc+iQCaDimUSoc8gCUAJQTzjDtAZSqn/AaoQkH1OpVtgAAAAAElFTkSuQmCC\"\n" +
            ");\n" +
            "imgNode.setAttribute(\"width\", \"50\");\n" +
            "imgNode.setAttribute(\"height\", \"50\");\n" +
            "imgNode.setAttribute(\n" +
            "  \"style\",\n" +
            "  \"position: absolute;right: 10px;top: 50%;transform: translateY(-50%);width: 50px;cursor: pointer;\"\n" +
            ");\n" +
            "downloadBtn.appendChild(imgNode);\n" +
            "\n" +
            "function getLinkFromDOM(event, mediaElement) {\n" +
            "  event.preventDefault();\n" +
            "  if (mediaElement.tagName.toLowerCase() === \"video\") {\n" +
            "     Gng9Downloader.instagramPostLoader();\n" +
            "    const sourceNode = mediaElement.querySelectorAll(\"source\");\n" +
            "    if (!sourceNode.length) {\n" +
            "        Gng9Downloader.instagramPostJson(\"\");\n" +
            "      return;\n" +
            "    }\n" +
            "    const source = Array.from(sourceNode);\n" +
            "\n" +
            "    const mediaDetails = [\n" +
            "      {\n" +
            "        type: \"video\",\n" +
            "        thumb: mediaElement.getAttribute(\"poster\"),\n" +
            "        duration: null,\n" +
            "        variants: source.map((source) => {\n" +
            "          return {\n" +
            "            bitrate: null,\n" +
            "            content_type: source.getAttribute(\"type\")?.split(\";\")[0],\n" +
            "            quality: source.getAttribute(\"type\")?.split(\"/\")[1]?.split(\";\")[0] === \"mp4\"?\"HD\":\"SD\" ,\n" +
            "            url: source.getAttribute(\"src\"),\n" +
            "          };\n" +
            "        }),\n" +
            "      },\n" +
            "    ];\n" +
            "     \n" +
            "     Gng9Downloader.instagramPostJson(JSON.stringify(mediaDetails),\"9gag\");\n" +
            "\n" +
            "    console.log(JSON.stringify(mediaDetails));\n" +
            "  } else if (mediaElement.tagName.toLowerCase() === \"picture\") {\n" +
            "    const mediaDetails =  [{\n" +
            "      type: \"photo\",\n" +
            "      thumb: mediaElement.querySelector(\"source\")?.getAttribute(\"srcset\"),\n" +
            "      duration: null,\n" +
            "      has_audio: null,\n" +
            "      variants: [\n" +
            "        {\n" +
            "          bitrate: null,\n" +
            "          content_type: \"image/jpg\",\n" +
            "          quality: \"HD\",\n" +
            "          url: mediaElement.querySelector(\"img\")?.getAttribute(\"src\"),\n" +
            "        },\n" +
            "      ],\n" +
            "    }];\n" +
            "    Gng9Downloader.process9GangImage(mediaElement.querySelector(\"img\")?.getAttribute(\"src\"));\n" +
            "    console.log(JSON.stringify(mediaDetails));\n" +
            "  }\n" +
            "}\n" +
            "\n" +
            "function createDownloadButton(mediaElement) {\n" +
            "  const btnClone = downloadBtn.cloneNode(true);\n" +
            "  btnClone.addEventListener(\"click\", function (event) {\n" +
            "    getLinkFromDOM(event, mediaElement);\n" +
            "  });\n" +
            "  if (!mediaElement.parentNode.querySelector(\".download-btn\")) {\n" +
            "    mediaElement.parentNode.appendChild(btnClone);\n" +
            "  }\n" +
            "}\n" +
            "\n" +
            "function addDownloadButtonToPost() {\n" +
            "  const posts = document.querySelectorAll(\"article\");\n" +
            "  posts.forEach((article) => {\n" +
            "    const mediaElement = article.querySelector(\"picture, video\");\n" +
            "\n" +
            "    if (mediaElement) {\n" +
            "      createDownloadButton(mediaElement);\n" +
            "    }\n" +
            "  });\n" +
            "}\n" +
            "\n" +
            "let lastScrollTop = 0;\n" +
            "function checkForNewPostsOnScroll() {\n" +
            "  const scrollTop = window.scrollY || document.documentElement.scrollTop;\n" +
            "  if (scrollTop > lastScrollTop) {\n" +
            "    addDownloadButtonToPost();\n" +
            "  }\n" +
            "  lastScrollTop = scrollTop <= 0 ? 0 : scrollTop;\n" +
            "}\n" +
            "\n" +
            "window.addEventListener(\"scroll\", checkForNewPostsOnScroll);\n" +
            "addDownloadButtonToPost();\n" +
            "        \n" +
            "         "

    /**
     * Starts as the bundled text and is overwritten at most once, by the coroutine in loadScript.
     */
    var script = DEFAULT;

    /**
     * Injects the current script twice, and a null webView makes both calls do nothing. The text
     * is placed in a function body rather than at top level, so its const, let and function
     * declarations stay local to each run and a second injection does not clash with names left in
     * global scope by the first.
     */
    fun getScript(webView: WebView?) {
        // This first injection runs the script right away against the page as it stands.
        webView?.loadUrl(
            "javascript:  " +
                    "(function prepare9GngVideo() {  " +
                    " $script " +
                    "    })()"
        )
        // This second injection assigns window.onload, so the script runs again when the page's
        // load event fires after this point. The assignment replaces any handler the page had set
        // there.
        webView?.loadUrl("javascript:(function() { window.onload = function prepare9GngVideo() { $script }; })()")
    }

    /**
     * Set before the remote fetch starts, so later loadScript calls return at once even while that
     * fetch is still running or after it has ended without a value.
     */
    private var scriptIsLoaded = false

    /**
     * Must run before getScript for the remote text to be used. It returns without waiting for the
     * fetch.
     */
    fun loadScript(context: Context) {
        // Only the first call in the process starts a fetch.
        if (scriptIsLoaded) return
        // Set on the calling thread before the coroutine launches, so a call made while the fetch
        // is in flight sees true and does not start a second fetch.
        scriptIsLoaded = true

        // Replace the bundled script with the remotely configured one, if any
        CoroutineScope(Dispatchers.IO).launch {

            // Runs on the IO dispatcher, and the returned string replaces script for every later
            // getScript call. If the call throws, the coroutine ends and script keeps its previous
            // value.
            script = RemoteConfigUtils.getStringConfig(context, KEY, DEFAULT)
        }
    }
}
