/*
 * Injects a JavaScript program into an Android WebView showing Instagram pages. The program adds a
 * download button to posts. When a button is clicked, it fetches the post's JSON, reshapes it into
 * a list of media entries and hands that list to a page object named InstaDownloader. The program
 * text starts as the bundled DEFAULT, and loadScript swaps it, on a background coroutine, for the
 * string read from remote config under KEY. getScript sends whatever text is current at call time,
 * so calling loadScript earlier gives the remote string a chance to arrive first; until it does,
 * DEFAULT runs.
 */
package com.velvatra.videodownloader.js

import android.content.Context
import android.webkit.WebView
import com.example.resources.RemoteConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps one process-wide script text and load flag, so each WebView passed to getScript gets the
 * same text. The bundled text reports through a page object named InstaDownloader, which that
 * WebView must expose. instagramPostLoader is called just before the fetch, and instagramPostJson
 * receives the stringified media list on success. instagramPostUrl receives the clicked link on
 * any error, such as a non-OK response, a link that fails validUrl or a JSON field the reshaping
 * expects but does not find.
 */
object InstagramJs {

    private var script: String = DEFAULT
    /**
     * getFormattedJson picks its source by shape: with no graphql field, or with an items field,
     * it reads items[0], otherwise graphql.shortcode_media. Every branch returns an array of
     * entries with type, thumb, duration and variants, plus has_audio on the items path. A single
     * photo or video gives one entry, and a sidecar or carousel gives one per child. Video
     * variants from video_versions are deduplicated by quality, keeping the first: heights 1080,
     * 1080 and 720 give "1080p" and "720p". isImageEnabled is true, so the checks that drop posts
     * without a video element are skipped.
     */
    private const val DEFAULT =
        "const isImageEnabled = true;\n" +
                "\n" +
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
                "  \"position: absolute;right: 10px;top: 50%;transform: translateY(-50%); z-index: 9999; cursor: pointer;\"\n" +
                ");\n" +
                "downloadBtn.appendChild(imgNode);\n" +
                "\n" +
                "\n" +
                "const validUrl =\n" +
                "  /^https:\\/\\/(?:www\\.)?instagram\\.com\\/[^/]+\\/(?:reels?|p|tv)\\/([a-zA-Z0-9_-]+)/;\n" +
                "\n" +
                "\n" +
                "function getFormattedJson(postJson) {\n" +
                "  let isLogin = false;\n" +
                "\n" +
                "\n" +
                "  if (!postJson.graphql || postJson.items) {\n" +
                "    isLogin = true;\n" +
                "  }\n" +
                "\n" +
                "\n" +
                "  if (!isLogin) {\n" +
                "    if (postJson.graphql.shortcode_media.__typename === \"GraphImage\") {\n" +
                "      return [\n" +
                "        {\n" +
                "          type: \"photo\",\n" +
                "          thumb: postJson.graphql.shortcode_media.display_url,\n" +
                "          duration: null,\n" +
                "          variants: [\n" +
                "            {\n" +
                "              bitrate: null,\n" +
                "              content_type: \"image/jpg\",\n" +
                "              quality: postJson.graphql.shortcode_media.dimensions.height + \"p\",\n" +
                "              url: postJson.graphql.shortcode_media.display_url,\n" +
                "            },\n" +
                "          ],\n" +
                "        },\n" +
                "      ];\n" +
                "    } else if (postJson.graphql.shortcode_media.__typename === \"GraphVideo\") {\n" +
                "      return [\n" +
                "        {\n" +
                "          type: \"video\",\n" +
                "          thumb: postJson.graphql.shortcode_media.display_url,\n" +
                "          duration: postJson.graphql.shortcode_media.video_duration,\n" +
                "          variants: [\n" +
                "            {\n" +
                "              bitrate: null,\n" +
                "              content_type: \"video/mp4\",\n" +
                "              quality: postJson.graphql.shortcode_media.dimensions.height + \"p\",\n" +
                "              url: postJson.graphql.shortcode_media.video_url,\n" +
                "            },\n" +
                "          ],\n" +
                "        },\n" +
                "      ];\n" +
                "    } else {\n" +
                "      const mediaDetails =\n" +
                "        postJson.graphql.shortcode_media.edge_sidecar_to_children.edges.map(\n" +
                "          (post) => {\n" +
                "            if (post.node.__typename === \"GraphImage\") {\n" +
                "              return {\n" +
                "                type: \"photo\",\n" +
                "                thumb: post.node.display_url,\n" +
                "                duration: null,\n" +
                "                variants: [\n" +
                "                  {\n" +
                "                    bitrate: null,\n" +
                "                    content_type: \"image/jpg\",\n" +
                "                    quality: post.node.dimensions.height + \"p\",\n" +
                "                    url: post.node.display_url,\n" +
                "                  },\n" +
                "                ],\n" +
                "              };\n" +
                "            } else {\n" +
                "              return {\n" +
                "                type: \"video\",\n" +
                "                thumb: post.node.display_url,\n" +
                "                duration: null,\n" +
                "                variants: [\n" +
                "                  {\n" +
                "                    bitrate: null,\n" +
                "                    content_type: \"video/mp4\",\n" +
                "                    quality: post.node.dimensions.height + \"p\",\n" +
                "                    url: post.node.video_url,\n" +
                "                  },\n" +
                "                ],\n" +
                "              };\n" +
                "            }\n" +
                "          }\n" +
                "        );\n" +
                "\n" +
                "\n" +
                "      return mediaDetails;\n" +
                "    }\n" +
                "  } else {\n" +
                "    if (postJson.items[0].media_type === 1) {\n" +
                "      return [\n" +
                "        {\n" +
                "          type: \"photo\",\n" +
                "          thumb: postJson.items[0].image_versions2.candidates[0].url,\n" +
                "          duration: null,\n" +
                "          has_audio: postJson.items[0].music_metadata.audio_type ? true : false,\n" +
                "          variants: [{\n" +
                "          bitrate: null,\n" +
                "                content_type: \"image/jpg\",\n" +
                "                quality: \"High\",\n" +
                "                url: postJson.items[0].image_versions2.candidates[0].url,\n" +
                "          }],\n" +
                "        },\n" +
                "      ];\n" +
                "    } else if (postJson.items[0].media_type === 2) {\n" +
                "      return [\n" +
                "        {\n" +
                "          type: \"video\",\n" +
                "          thumb: postJson.items[0].image_versions2.candidates[0].url,\n" +
                "          duration: postJson.items[0].video_duration,\n" +
                "          has_audio: postJson.items[0].has_audio,\n" +
                "          variants: postJson.items[0].video_versions\n" +
                "            .map((variant) => {\n" +
                "              return {\n" +
                "                bitrate: null,\n" +
                "                content_type: \"video/mp4\",\n" +
                "                quality: variant.height + \"p\",\n" +
                "                url: variant.url,\n" +
                "              };\n" +
                "            })\n" +
                "            .filter(\n" +
                "              (variant, index, self) =>\n" +
                "                index === self.findIndex((v) => v.quality === variant.quality)\n" +
                "            ),\n" +
                "        },\n" +
                "      ];\n" +
                "    } else {\n" +
                "      const mediaDetails = postJson.items[0].carousel_media.map((post) => {\n" +
                "        if (post.media_type === 1) {\n" +
                "          return {\n" +
                "            type: \"photo\",\n" +
                "            thumb: post.image_versions2.candidates[0].url,\n" +
                "            duration: null,\n" +
                "            has_audio: postJson.items[0].music_metadata.audio_type\n" +
                "              ? true\n" +
                "              : false,\n" +
                "            variants: [{\n" +
                "          bitrate: null,\n" +
                "                content_type: \"image/jpg\",\n" +
                "                quality: \"High\",\n" +
                "                url: post.image_versions2.candidates[0].url,\n" +
                "          }],\n" +
                "          };\n" +
                "        } else {\n" +
                "          return {\n" +
                "            type: \"video\",\n" +
                "            thumb: post.image_versions2.candidates[0].url,\n" +
                "            duration: post.video_duration,\n" +
                "            has_audio: postJson.items[0].music_metadata.audio_type\n" +
                "              ? true\n" +
                "              : false,\n" +
                "            variants: post.video_versions\n" +
                "              .map((variant) => {\n" +
                "                return {\n" +
                "                  bitrate: null,\n" +
                "                  content_type: \"video/mp4\",\n" +
                "                  quality: variant.height + \"p\",\n" +
                "                  url: variant.url,\n" +
                "                };\n" +
                "              })\n" +
                "              .filter(\n" +
                "                (variant, index, self) =>\n" +
                "                  index === self.findIndex((v) => v.quality === variant.quality)\n" +
                "              ),\n" +
                "          };\n" +
                "        }\n" +
                "      });\n" +
                "\n" +
                "\n" +
                "      return mediaDetails;\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "\n" +
                "\n" +
                "async function getDataFromURL(url) {\n" +
                "  try {\n" +
                "    const match = url.match(validUrl);\n" +
                "    const newUrl =\n" +
                "      \"https://www.instagram.com/p/\" + match[1] + \"/?__a=1&__d=dis\";\n" +
                "    InstaDownloader.instagramPostLoader();\n" +
                "    const response = await fetch(newUrl);\n" +
                "    if (!response.ok) {\n" +
                "      throw new Error(\"Network Error\");\n" +
                "    }\n" +
                "    const data = await response.json();\n" +
                "    const postDetails = getFormattedJson(data);\n" +
                "    InstaDownloader.instagramPostJson(JSON.stringify(postDetails));\n" +
                "    console.log(JSON.stringify(postDetails));\n" +
                "  } catch (error) {\n" +
                "    console.error(\"There was a problem with the fetch operation:\", error);\n" +
                "    console.log(url);\n" +
                "    InstaDownloader.instagramPostUrl(url);\n" +
                "  }\n" +
                "}\n" +
                "\n" +
                "\n" +
                "function getLinkFromDOM(event) {\n" +
                "  event.preventDefault();\n" +
                "  const article = event.target.closest(\"article\");\n" +
                "  if (!article) return;\n" +
                "  if (!isImageEnabled) {\n" +
                "    const video = article.querySelector(\"video\");\n" +
                "    if (!video) return;\n" +
                "  }\n" +
                "  const a = article.querySelectorAll(\"a\");\n" +
                "  for (let i = 0; i < a.length; i++) {\n" +
                "    const match = a[i].href.match(validUrl);\n" +
                "    if (match && !a[i].href.includes(\"reels/audio\")) {\n" +
                "      console.log(match[0]);\n" +
                "      getDataFromURL(match[0]);\n" +
                "      break;\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "\n" +
                "\n" +
                "function getLinkFromPageUrl(event) {\n" +
                "  event.preventDefault();\n" +
                "  let flag = true;\n" +
                "  const main = document.querySelector(\"main\");\n" +
                "  if (!isImageEnabled) {\n" +
                "    const video = main.querySelector(\"video\");\n" +
                "    if (!video) return;\n" +
                "  }\n" +
                "  const a = main.querySelectorAll(\"a\");\n" +
                "  for (let i = 0; i < a.length; i++) {\n" +
                "    const match = a[i].href.match(validUrl);\n" +
                "    if (match && !a[i].href.includes(\"reels/audio\")) {\n" +
                "      console.log(match[0]);\n" +
                "      flag = false;\n" +
                "      getDataFromURL(match[0]);\n" +
                "      break;\n" +
                "    }\n" +
                "  }\n" +
                "  if (flag) {\n" +
                "    getDataFromURL(window.location.href);\n" +
                "  }\n" +
                "}\n" +
                "\n" +
                "\n" +
                "function createDownloadButton(article) {\n" +
                "  const btnClone = downloadBtn.cloneNode(true);\n" +
                "  btnClone.addEventListener(\"click\", getLinkFromDOM);\n" +
                "  if (!article.querySelector(\".download-btn\")) {\n" +
                "    article.appendChild(btnClone);\n" +
                "  }\n" +
                "}\n" +
                "\n" +
                "\n" +
                "function addDownloadButtonToPost() {\n" +
                "  const posts = document.querySelectorAll(\"article\");\n" +
                "  posts.forEach((article) => {\n" +
                "    if (!isImageEnabled) {\n" +
                "      const video = article.querySelector(\"video\");\n" +
                "      if (!video) return;\n" +
                "    }\n" +
                "    article.setAttribute(\"style\", \"position: relative\");\n" +
                "    const linksNode = article.querySelectorAll(\"a\");\n" +
                "    const linksArray = Array.from(linksNode);\n" +
                "    const filterLinksNode = linksArray.filter(\n" +
                "      (link) => link.href.match(validUrl) && !link.href.includes(\"reels/audio\")\n" +
                "    );\n" +
                "    if (filterLinksNode.length > 0) {\n" +
                "      createDownloadButton(article);\n" +
                "    }\n" +
                "  });\n" +
                "}\n" +
                "\n" +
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
                "\n" +
                "window.addEventListener(\"scroll\", checkForNewPostsOnScroll);\n" +
                "\n" +
                "\n" +
                "function checkUrlAndAddButton() {\n" +
                "  const currentUrl = window.location.href;\n" +
                "  const match = currentUrl.match(validUrl);\n" +
                "  if (match) {\n" +
                "    const main = document.querySelector(\"main\");\n" +
                "    if (!isImageEnabled) {\n" +
                "      const video = main.querySelector(\"video\");\n" +
                "      if (!video) return;\n" +
                "    }\n" +
                "    const btnClone = downloadBtn.cloneNode(true);\n" +
                "    btnClone.addEventListener(\"click\", getLinkFromPageUrl);\n" +
                "    if (!main.querySelector(\".download-btn\")) {\n" +
                "      main.appendChild(btnClone);\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "\n" +
                "\n" +
                "window.addEventListener(\"popstate\", checkUrlAndAddButton);\n" +
                "window.addEventListener(\"hashchange\", checkUrlAndAddButton);\n" +
                "window.addEventListener(\"pushState\", checkUrlAndAddButton);\n" +
                "window.addEventListener(\"replaceState\", checkUrlAndAddButton);\n" +
                "\n" +
                "\n" +
                "addDownloadButtonToPost();\n" +
                "checkUrlAndAddButton();";

    /**
     * Remote config key passed to RemoteConfigUtils.getStringConfig together with DEFAULT; only
     * loadScript uses it.
     */
    private const val KEY: String = "instagram_download_script"

    // Wraps the script in a named function and runs it in the page
    fun getScript(webView: WebView?) {
        // Wrapping the text as the body of the function expression prepareInstaVideo makes its
        // const and let declarations function locals. That way the second run from the onload hook
        // below does not fail on names already declared in the page's global scope. The assignment
        // is called at once, so the text runs as soon as this URL loads. The bundled scroll
        // listener acts only on downward scrolling: 0 to 300 rescans posts, while 300 to 200 does
        // not and stores 200; a negative overscroll value is stored as 0. With a null webView
        // neither loadUrl runs.
        webView?.loadUrl("javascript:  (window.prepareInstaVideo = function prepareInstaVideo() {   $script     })()")
        // Assigning window.onload replaces any existing handler and makes the page's load event
        // run prepareInstaVideo again, reaching posts rendered after the first run. Each run gives
        // every article holding a matching link position relative, so the button's absolute
        // placement, 10px from the right and vertically centred, is measured from that post. A
        // button is added only to posts without a .download-btn element, and its click sends the
        // post's first matching link to getDataFromURL. When the page URL itself matches, one
        // button goes into main, falling back to the page URL when no link inside main matches.
        webView?.loadUrl("javascript:(function() { window.onload=window.prepareInstaVideo; })()")
    }

    /**
     * Guards loadScript so only its first call in the process launches a fetch; later calls return
     * at once whatever that fetch's outcome.
     */
    private var scriptIsLoaded: Boolean = false

    // Replaces the bundled script with the remote config version, once per process
    fun loadScript(context: Context) {
        if (scriptIsLoaded) return
        // Set before launching rather than after the result arrives, so a call made while the
        // first fetch is still pending does not start a second one.
        scriptIsLoaded = true
        // The fetch runs on an IO-dispatcher coroutine, so loadScript returns immediately.
        // getScript calls made before the result is assigned still send DEFAULT, and the result
        // affects only getScript calls made afterwards.
        CoroutineScope(Dispatchers.IO).launch {
            // Whatever string getStringConfig returns replaces the script wholesale. It must still
            // work as a JavaScript function body, because getScript places it inside
            // prepareInstaVideo unchanged.
            script = RemoteConfigUtils.getStringConfig(
                context,
                KEY,
                DEFAULT
            )
        }
    }
}
