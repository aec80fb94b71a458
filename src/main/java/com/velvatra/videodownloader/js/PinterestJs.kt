/*
 * Supplies page JavaScript that adds download buttons to Pinterest pins shown in a WebView and, on
 * a click, sends the pin's media to a PinDownloader object in the page as JSON text, together with
 * the label "Pinterest". The injected text starts as the built-in DEFAULT and may be replaced by a
 * remote config value that loadScript reads on a background thread, with at most one read
 * launched. getScript injects whatever text is current when it is called, so calling loadScript
 * earlier gives the fetched value a chance to apply. A parsed pin is sent as a one-element array
 * of {type, thumb, duration, variants}, and an unparsed page is sent as the text null.
 */
package com.velvatra.videodownloader.js

import android.content.Context
import android.webkit.WebView
import com.example.resources.RemoteConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * In the built-in script, getMediaType parses the HTML with DOMParser and names the pin a video,
 * gif or image from the first video, pin-image img or closeup div it finds, plus that element's
 * src ending. getFormattedJson then reads URLs with regular expressions chosen by that type. For
 * video it parses the "blocks" array and keeps the sorted video_list keys that start with V_EXP:
 * keys V_EXP7, V_EXP3 and V_EXP5 give variants 220p, 360p and 720p through getQuality, with thumb
 * and duration taken from V_EXP3. If that yields nothing, the first .mp4 url becomes a single HD
 * variant.
 */
object PinterestJs {

    /**
     * Holds the text that getScript injects. It starts as DEFAULT and is overwritten from an IO
     * thread by the coroutine that loadScript launches, so a getScript call made before that write
     * finishes still injects DEFAULT. Because DEFAULT is a const val, its text is inlined at
     * compile time, and this initializer gets the full string even though the constant is declared
     * below it. The field is public and mutable, so callers can also replace it directly, and any
     * replacement must work when spliced into a function body.
     */
    var script = DEFAULT
    /**
     * Gif pins use the first "embed" object's src as both thumb and url, with quality taken from
     * its height, so a height of 480 gives 480p. Image pins use the "originals" url. If that is
     * missing, the script parses as JSON the text from "orig":{ or "imageSpec_orig":{ through the
     * next closing brace. A url ending in .png is labelled image/png and any other url image/jpg,
     * and a missing height gives HD. Feed-tile clicks first call PinDownloader.instagramPostLoader
     * and fetch the pin page by id, sending an empty string on a non-OK status. Clicks on an open
     * pin parse the live document instead.
     */
    private const val DEFAULT =
        " \n" +
                "\n" +
                "const downloadBtn = document.createElement(\"div\");\n" +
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
                "  \"position: absolute;right: 10px;bottom: 20px;width: 50px;cursor: pointer; z-index: 1;\"\n" +
                ");\n" +
                "downloadBtn.appendChild(imgNode);\n" +
                "\n" +
                "function getQuality(variant) {\n" +
                "  switch (variant) {\n" +
                "    case \"V_EXP3\":\n" +
                "      return \"220p\";\n" +
                "    case \"V_EXP4\":\n" +
                "      return \"270p\";\n" +
                "    case \"V_EXP5\":\n" +
                "      return \"360p\";\n" +
                "    case \"V_EXP6\":\n" +
                "      return \"480p\";\n" +
                "    case \"V_EXP7\":\n" +
                "      return \"720p\";\n" +
                "    default:\n" +
                "      return \"HD\";\n" +
                "  }\n" +
                "}\n" +
                "\n" +
                "function getMediaType(html) {\n" +
                "  const parser = new DOMParser();\n" +
                "  const doc = parser.parseFromString(html, \"text/html\");\n" +
                "\n" +
                "  let mediaElement = doc.querySelector(\n" +
                "    'video, img[alt=\"Story pin image\"], img[alt=\"Pin image\"]'\n" +
                "  );\n" +
                "\n" +
                "  if (!mediaElement) {\n" +
                "    mediaElement = doc.querySelector(\n" +
                "      'div[data-test-id=\"pin-closeup-image\"], div[data-test-id=\"closeup-body-portrait\"]'\n" +
                "    );\n" +
                "  }\n" +
                "\n" +
                "  if (\n" +
                "    mediaElement?.tagName?.toLowerCase() === \"video\" ||\n" +
                "    mediaElement?.querySelector(\"video\")\n" +
                "  ) {\n" +
                "    return \"video\";\n" +
                "  } else if (mediaElement?.tagName.toLowerCase() === \"img\") {\n" +
                "    const srcValue = mediaElement.getAttribute(\"src\");\n" +
                "\n" +
                "    if (srcValue.endsWith(\".gif\")) {\n" +
                "      return \"gif\";\n" +
                "    } else if (\n" +
                "      srcValue.endsWith(\".jpg\") ||\n" +
                "      srcValue.endsWith(\".jpeg\") ||\n" +
                "      srcValue.endsWith(\".png\")\n" +
                "    ) {\n" +
                "      return \"image\";\n" +
                "    }\n" +
                "  } else if (mediaElement?.tagName.toLowerCase() === \"div\") {\n" +
                "    const dataTestIdValue = mediaElement?.getAttribute(\"data-test-id\");\n" +
                "    if (dataTestIdValue === \"pin-closeup-image\") {\n" +
                "      const imgSrc = mediaElement?.querySelector(\"img\")?.getAttribute(\"src\");\n" +
                "      if (\n" +
                "        imgSrc?.endsWith(\".jpg\") ||\n" +
                "        imgSrc?.endsWith(\"jpeg\") ||\n" +
                "        imgSrc?.endsWith(\"png\")\n" +
                "      ) {\n" +
                "        return \"image\";\n" +
                "      } else if (imgSrc?.endsWith(\".gif\")) {\n" +
                "        return \"gif\";\n" +
                "      }\n" +
                "    } else if (dataTestIdValue === \"closeup-body-portrait\") {\n" +
                "      const videoTag = mediaElement?.querySelector(\"video\");\n" +
                "      const imgSrc = mediaElement?.querySelector(\"img\")?.getAttribute(\"src\");\n" +
                "      if (videoTag) {\n" +
                "        return \"video\";\n" +
                "      } else if (\n" +
                "        imgSrc?.endsWith(\".jpg\") ||\n" +
                "        imgSrc?.endsWith(\".jpeg\") ||\n" +
                "        imgSrc?.endsWith(\"png\")\n" +
                "      ) {\n" +
                "        return \"image\";\n" +
                "      } else if (imgSrc?.endsWith(\".gif\")) {\n" +
                "        return \"gif\";\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "\n" +
                "  return null;\n" +
                "}\n" +
                "\n" +
                "function getFormattedJson(html) {\n" +
                "  try {\n" +
                "    const mediaType = getMediaType(html);\n" +
                "    const videoRegex = /\"blocks\":\\s*(\\[[^\\]]*\\])/;\n" +
                "    const gifRegex =\n" +
                "      /\"embed\":\\s*\\{[^{}]*\"src\":\\s*\"([^\"]+)\"[^{}]*\"height\":\\s*(\\d+)[^{}]*\"width\":\\s*(\\d+)[^{}]*\"type\":\\s*\"([^\"]+)\"[^{}]*\\}/;\n" +
                "    const imageRegex =\n" +
                "      /\"originals\":\\s*\\{[^{}]*\"url\":\\s*\"([^\"]+)\"[^{}]*\"width\":\\s*(\\d+)[^{}]*\"height\":\\s*(\\d+)[^{}]*\\}/;\n" +
                "\n" +
                "    const videoMatch = html.match(videoRegex);\n" +
                "    const gifMatch = gifRegex.exec(html);\n" +
                "    const imageMatch = imageRegex.exec(html);\n" +
                "\n" +
                "    if (mediaType === \"video\") {\n" +
                "      try {\n" +
                "        if (videoMatch && videoMatch[1]) {\n" +
                "          const data = JSON.parse(videoMatch[1]);\n" +
                "          if (data) {\n" +
                "            const variantsList = data[0]?.video?.video_list\n" +
                "              ? Object.keys(data[0].video.video_list)\n" +
                "                  .filter((item) => item.startsWith(\"V_EXP\"))\n" +
                "                  .sort()\n" +
                "              : [];\n" +
                "\n" +
                "            if (variantsList?.length !== 0) {\n" +
                "              return [\n" +
                "                {\n" +
                "                  type: \"video\",\n" +
                "                  thumb: variantsList\n" +
                "                    ? data[0].video.video_list[variantsList[0]]?.thumbnail ||\n" +
                "                      null\n" +
                "                    : null,\n" +
                "                  duration: variantsList\n" +
                "                    ? data[0].video.video_list[variantsList[0]]?.duration ||\n" +
                "                      null\n" +
                "                    : null,\n" +
                "                  variants: variantsList.map((variant) => {\n" +
                "                    return {\n" +
                "                      bitrate: null,\n" +
                "                      content_type: \"video/mp4\",\n" +
                "                      quality: getQuality(variant),\n" +
                "                      url: data[0].video.video_list[variant].url,\n" +
                "                    };\n" +
                "                  }),\n" +
                "                },\n" +
                "              ];\n" +
                "            }\n" +
                "          }\n" +
                "        }\n" +
                "\n" +
                "        if (html.includes(\".mp4\")) {\n" +
                "          const thumbnailRegex = /\"thumbnail\":\\s*\"([^\"]+\\.jpg)\"/;\n" +
                "          const durationRegex = /\"duration\":\\s*\"([^\"]*)\"/;\n" +
                "          const urlRegex = /\"url\":\\s*\"([^\"]+\\.mp4)\"/;\n" +
                "\n" +
                "          const thumbnailMatch = html.match(thumbnailRegex);\n" +
                "          const durationMatch = html.match(durationRegex);\n" +
                "          const urlMatch = html.match(urlRegex);\n" +
                "\n" +
                "          if (urlMatch && urlMatch[1]) {\n" +
                "            return [\n" +
                "              {\n" +
                "                type: \"video\",\n" +
                "                thumb: thumbnailMatch ? thumbnailMatch[1] : null,\n" +
                "                duration: durationMatch ? durationMatch[1] : null,\n" +
                "                variants: [\n" +
                "                  {\n" +
                "                    bitrate: null,\n" +
                "                    content_type: \"video/mp4\",\n" +
                "                    quality: \"HD\",\n" +
                "                    url: urlMatch[1],\n" +
                "                  },\n" +
                "                ],\n" +
                "              },\n" +
                "            ];\n" +
                "          }\n" +
                "        }\n" +
                "      } catch (error) {\n" +
                "        console.error(\"There was a problem with the formatting JSON:\", error);\n" +
                "      }\n" +
                "    }\n" +
                "\n" +
                "    if (mediaType === \"gif\" && gifMatch) {\n" +
                "      try {\n" +
                "        const [fullMatch, url, height, width] = gifMatch;\n" +
                "\n" +
                "        if (fullMatch && url) {\n" +
                "          return [\n" +
                "            {\n" +
                "              type: \"gif\",\n" +
                "              thumb: url,\n" +
                "              duration: null,\n" +
                "              variants: [\n" +
                "                {\n" +
                "                  bitrate: null,\n" +
                "                  content_type: \"image/gif\",\n" +
                "                  quality: height ? height + \"p\" : \"HD\",\n" +
                "                  url: url,\n" +
                "                },\n" +
                "              ],\n" +
                "            },\n" +
                "          ];\n" +
                "        }\n" +
                "      } catch (error) {\n" +
                "        console.error(\"There was a problem with the formatting JSON:\", error);\n" +
                "      }\n" +
                "    }\n" +
                "\n" +
                "    if (mediaType === \"image\") {\n" +
                "      try {\n" +
                "        if (imageMatch) {\n" +
                "          const [fullMatch, url, width, height] = imageMatch;\n" +
                "\n" +
                "          if (fullMatch && url) {\n" +
                "            return [\n" +
                "              {\n" +
                "                type: \"photo\",\n" +
                "                thumb: url,\n" +
                "                duration: null,\n" +
                "                variants: [\n" +
                "                  {\n" +
                "                    bitrate: null,\n" +
                "                    content_type: url?.endsWith(\".png\")\n" +
                "                      ? \"image/png\"\n" +
                "                      : \"image/jpg\",\n" +
                "                    quality: height ? height + \"p\" : \"HD\",\n" +
                "                    url: url,\n" +
                "                  },\n" +
                "                ],\n" +
                "              },\n" +
                "            ];\n" +
                "          }\n" +
                "        }\n" +
                "\n" +
                "        let origStartIndex = html.indexOf('\"orig\":{');\n" +
                "\n" +
                "        if (origStartIndex === -1) {\n" +
                "          origStartIndex = html.indexOf('\"imageSpec_orig\":{');\n" +
                "        }\n" +
                "\n" +
                "        if (origStartIndex !== -1) {\n" +
                "          const startIndex = html.indexOf(\"{\", origStartIndex);\n" +
                "          const endIndex = html.indexOf(\"}\", origStartIndex);\n" +
                "          const orig = html.substring(startIndex, endIndex + 1);\n" +
                "          const origJson = JSON.parse(orig);\n" +
                "          if (origJson?.url) {\n" +
                "            return [\n" +
                "              {\n" +
                "                type: \"photo\",\n" +
                "                thumb: origJson.url,\n" +
                "                duration: null,\n" +
                "                variants: [\n" +
                "                  {\n" +
                "                    bitrate: null,\n" +
                "                    content_type: origJson.url?.endsWith(\".png\")\n" +
                "                      ? \"image/png\"\n" +
                "                      : \"image/jpg\",\n" +
                "                    quality: origJson.height ? origJson.height + \"p\" : \"HD\",\n" +
                "                    url: origJson.url,\n" +
                "                  },\n" +
                "                ],\n" +
                "              },\n" +
                "            ];\n" +
                "          }\n" +
                "        }\n" +
                "      } catch (error) {\n" +
                "        console.error(\"There was a problem with the formatting JSON:\", error);\n" +
                "      }\n" +
                "    }\n" +
                "\n" +
                "    console.log(\"No Data\");\n" +
                "    return null;\n" +
                "  } catch (error) {\n" +
                "    console.error(\"There was a problem with the formatting JSON:\", error);\n" +
                "    return null;\n" +
                "  }\n" +
                "}\n" +
                "\n" +
                "async function getLinkFromDOM(postId) {\n" +
                "  try {\n" +
                "      PinDownloader.instagramPostLoader();\n" +
                "    const url = \"https://in.pinterest.com/pin/\" + postId;\n" +
                "    const response = await fetch(url);\n" +
                "    if (!response.ok) {\n" +
                "          PinDownloader.instagramPostJson(\"\",\"Pinterest\");\n" +
                "          return;\n" +
                "    }\n" +
                "    const html = await response.text();\n" +
                "    const postDetails = getFormattedJson(html);\n" +
                "    console.log(JSON.stringify(postDetails));\n" +
                "    PinDownloader.instagramPostJson(JSON.stringify(postDetails),\"Pinterest\");\n" +
                "\n" +
                "  } catch (error) {\n" +
                "    console.error(\"There was a problem with the fetch operation:\", error);\n" +
                "    return null;\n" +
                "  }\n" +
                "}\n" +
                "\n" +
                "function createDownloadButton(postId, post) {\n" +
                "  const btnClone = downloadBtn.cloneNode(true);\n" +
                "  btnClone\n" +
                "    .querySelector(\".download-btn\")\n" +
                "    .addEventListener(\"click\", function (event) {\n" +
                "      event.stopPropagation();\n" +
                "      event.preventDefault();\n" +
                "      getLinkFromDOM(postId);\n" +
                "    });\n" +
                "\n" +
                "  if (!post.querySelector(\".download-btn\")) {\n" +
                "    post.appendChild(btnClone);\n" +
                "  }\n" +
                "}\n" +
                "\n" +
                "function addDownloadButtonToPost() {\n" +
                "  const posts = document.querySelectorAll(\"div[data-test-pin-id]\");\n" +
                "  posts.forEach((post) => {\n" +
                "    const postId = post.getAttribute(\"data-test-pin-id\");\n" +
                "    const postImg = post.querySelector(\"img\");\n" +
                "    if (postId && postImg) {\n" +
                "      createDownloadButton(postId, postImg.parentElement);\n" +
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
                "function checkUrlAndAddButton() {\n" +
                "  const currentUrl = window.location.href;\n" +
                "  const validUrlRegex = /https?:\\/\\/(?:\\w+\\.)?pinterest\\.\\w+\\/pin\\/(\\d+)/;\n" +
                "  const match = currentUrl.match(validUrlRegex);\n" +
                "  if (match) {\n" +
                "    let mediaElement = document.querySelector(\n" +
                "      'video, img[alt=\"Story pin image\"], img[alt=\"Pin image\"]'\n" +
                "    );\n" +
                "\n" +
                "    if (!mediaElement) {\n" +
                "      mediaElement = document.querySelector(\n" +
                "        'div[data-test-id=\"pin-closeup-image\"], div[data-test-id=\"closeup-body-portrait\"]'\n" +
                "      );\n" +
                "    }\n" +
                "\n" +
                "    if (mediaElement) {\n" +
                "      const btnClone = downloadBtn.cloneNode(true);\n" +
                "      btnClone.querySelector(\"img\").style.bottom = \"50%\";\n" +
                "      btnClone.querySelector(\"img\").style.right =\n" +
                "        mediaElement.tagName.toLowerCase() === \"video\" ||\n" +
                "        mediaElement.querySelector(\"video\")\n" +
                "          ? \"30px\"\n" +
                "          : \"10px\";\n" +
                "      btnClone\n" +
                "        .querySelector(\".download-btn\")\n" +
                "        .addEventListener(\"click\", function (event) {\n" +
                "          event.stopPropagation();\n" +
                "          event.preventDefault();\n" +
                "          const postDetails = getFormattedJson(\n" +
                "            document.documentElement.outerHTML\n" +
                "          );\n" +
                "          console.log(JSON.stringify(postDetails));\n" +
                "          PinDownloader.instagramPostJson(JSON.stringify(postDetails),\"Pinterest\");\n" +
                "\n" +
                "        });\n" +
                "\n" +
                "      if (!mediaElement.parentNode.querySelector(\".download-btn\")) {\n" +
                "        mediaElement.parentNode.appendChild(btnClone);\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "\n" +
                "window.addEventListener(\"scroll\", checkForNewPostsOnScroll);\n" +
                "window.addEventListener(\"popstate\", checkUrlAndAddButton);\n" +
                "window.addEventListener(\"hashchange\", checkUrlAndAddButton);\n" +
                "const pinPushState = history.pushState;\n" +
                "history.pushState = function () {\n" +
                "  const result = pinPushState.apply(this, arguments);\n" +
                "  window.dispatchEvent(new Event(\"pushState\"));\n" +
                "  return result;\n" +
                "};\n" +
                "window.addEventListener(\"pushState\", checkUrlAndAddButton);\n" +
                "window.addEventListener(\"replaceState\", checkUrlAndAddButton);\n" +
                "\n" +
                "addDownloadButtonToPost();\n" +
                "checkUrlAndAddButton();\n" +
                "        \n" +
                "         "

    /**
     * Set by the first loadScript call and never cleared, so every later call returns before
     * launching another read. It guards only the remote read, not getScript. It is read and
     * written on whichever thread calls loadScript.
     */
    private var scriptIsLoaded = false

    /**
     * Injects the current script into the given page in two steps, and does nothing when the
     * WebView is null. It does not look at scriptIsLoaded, so it can run before, during or after
     * the remote read and uses whichever text script holds at that moment. Each call injects and
     * runs the script again, and replaces window.preparePinVideo with a function built from the
     * current text.
     */
    fun getScript(webView: WebView?) {
        if (webView != null) {
            // Wraps the script in a function stored as window.preparePinVideo and calls it
            // immediately, because the parenthesised assignment evaluates to the function itself.
            // The function body gives the script's const, let and function declarations their own
            // scope, so a second injection does not redeclare names at page level. The built-in
            // text adds buttons to feed tiles matched by div[data-test-pin-id] and, on a
            // /pin/<digits> URL, to the main media element. It also hooks scroll, popstate,
            // hashchange and a wrapped history.pushState to add buttons later. Each insertion
            // skips a parent that already holds a .download-btn.
            webView.loadUrl("javascript:  (window.preparePinVideo = function preparePinVideo() {   $script     })()")
        }
        if (webView != null) {
            // Sets window.onload to the stored function, so the script also runs on the page's
            // next load event. This depends on the first loadUrl having already defined
            // window.preparePinVideo; otherwise onload would be set to undefined. In the built-in
            // text, scroll handling adds buttons only when scrolling down: from scrollTop 0 to 300
            // it adds buttons, and from 300 back to 100 it only records 100 as the new baseline.
            webView.loadUrl("javascript:(function() { window.onload=window.preparePinVideo; })()")
        }
    }

    /**
     * Remote config key whose string value, once loadScript reads it, replaces script. The value
     * must be a complete script body, because getScript splices it unchanged into a function
     * expression inside a javascript: URL.
     */
    private const val KEY = "pinterest_download_script"

    /**
     * Starts a one-time background read of the remote script and returns at once. The new text
     * reaches script only when the coroutine finishes, so getScript calls made before that inject
     * the previous value. The Context is captured by the coroutine and used on an IO thread for
     * the read.
     */
    fun loadScript(context: Context) {
        // A second call returns here even while the first read is still running, so at most one
        // read is ever launched for the lifetime of this object.
        if (scriptIsLoaded) return
        // The flag is set before launching rather than after the read completes, so the guard
        // already holds while the read is in flight. It stays true whatever the read returns or
        // throws, so this method never starts a second attempt.
        scriptIsLoaded = true
        // A new CoroutineScope is created and not stored, so nothing here waits for the job or
        // cancels it. Dispatchers.IO keeps the config lookup off the calling thread, which may be
        // the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Assigns the looked-up value to script, passing KEY and DEFAULT to the lookup. This
            // write happens on an IO thread, while getScript reads script on its own caller's
            // thread, so the text used depends on which of the two runs first.
            script = RemoteConfigUtils.getStringConfig(context, KEY, DEFAULT)
        }
    }
}
