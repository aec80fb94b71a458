/*
 * Adds download buttons to media on several sites by loading self-invoking JavaScript into a
 * WebView as javascript: URLs. Each method does nothing for a null WebView; otherwise it loads one
 * script, or two in getInstaVideoScript. A script builds a button image, attaches it to matching
 * elements, and attaches it again on later scrolls, navigation events or timer ticks. On click it
 * passes a URL or a JSON list of media entries to a page-global object such as InstaDownloader,
 * FBDownloader or RedditDownloader, so nothing returns to Kotlin. Each script keeps its variables
 * inside its own function scope.
 */
package com.velvatra.videodownloader

import android.webkit.WebView

const val GO_BACK_FROM_HISTORY = 56

/**
 * Holds no state: each call rebuilds its script string, and anything a script tracks, such as the
 * last scroll position or tagged elements, lives in the page. Loading the same script again
 * registers its scroll and navigation listeners again. Where a script first looks for an existing
 * download-btn element, that check keeps the same element from getting two buttons.
 */
object WebUtils {

    /**
     * Adds a download button to Instagram posts and post pages. isImageEnabled is fixed at false,
     * so only an article (or main) that contains a video qualifies. It must also hold a link
     * matching the /p/, /reel/ or /reels/ pattern that is not a reels/audio link. A click takes
     * the first such link, and getDataFromURL rebuilds a post URL from the captured shortcode. It
     * then calls instagramPostLoader, fetches that URL, flattens the JSON with getFormattedJson
     * and passes the string to instagramPostJson. On any thrown error or non-ok response, it
     * passes the original link to instagramPostUrl instead.
     */
    @JvmStatic
    fun instaUrlDownload(web_view: WebView?) {

        // The button is a div wrapping a 50 by 50 image, absolutely placed at the right edge and
        // vertically centred at z-index 9999. Each qualifying article gets an inline position:
        // relative, so the article itself is the box the image is placed in. One template is built
        // per load and cloned for every post, because a single DOM node can sit in only one place.
        // checkForNewPostsOnScroll adds buttons only when the position grew: going from 0 to 400
        // runs it, and going from 400 back to 200 does not. lastScrollTop is stored clamped at 0.
        if(web_view != null)
        {
            // getFormattedJson reads the second response shape when graphql is absent or items is
            // present. In that shape, media_type 1 is a photo, 2 a video and any other value a
            // carousel. In the graphql shape, GraphImage and GraphVideo give one entry each and
            // anything else is read as a sidecar of children. Video variants keep only the first
            // of each quality label, so heights 720, 720, 480 give 720p and 480p. The button in
            // main uses the first qualifying link inside main and falls back to the page URL when
            // none exists. A URL that fails the pattern throws inside getDataFromURL and lands in
            // its catch.
            web_view.loadUrl(
                """javascript:
                
                (function prepareInstaVideo() { 

    
const isImageEnabled = false;


const downloadBtn = document.createElement("div");
const imgNode = document.createElement("img");
imgNode.setAttribute("class", "download-btn");
imgNode.setAttribute(
  "src",
  "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAMkAAADJCAYAAACJxhYFAAAACXBIWXMAAC4jAAAuIwF4pT92AAAMAElEQVR4nO2dPW8kSRmAy7srIFobIz4FrIMhYBIbAkQA2rkEQbS+iIydTQhIbvYPnCz+wNnJSUQ3JkNCOu8vOFsiIMMjIV/iwBYSCWLYWXE6CXRnVPhtu+ejp6u7q7rr43mkkXel3Z7u9jzzflR11cbNzY0CgGIecG8A1vOI++OOaa+/o5TKv7aUUnu5N9R/3jQ8gWul1FXu76fy81wp9Vr/3L68eO37PQkR0i0LiAx78hqIDLsdnc6ZyHQlIiFPQ5CkBtNefyAyDCpGg664zoTRP7cvL849P1+vQBIDpr2+FmFfpHjq/QmXM1NKnYg4WpqrpgeMGSQpYNrr74sY+wFEiqZMlFJjLQ7CLIMkORITowiEWSB5SSSVGsorVTGK0E2A8fblxdjP02uHZCWZ9vpailGHXaiQmEl0OUwxuiQlybTX3xIxRkSN2rwSWU4dHd87kpBExjEOlFLPPTidWDgTWU5iv9CoJUGOVtBjMKOYZYlSEuToBB1ZDmJMw6KShJrDC7Qsw5gK/GgkkW7VIXJ4w5FEluDnjQUviYxzHEYyXSQ2ZlKvBD3OEqwkklrpuuMdD04H1hN0ChbkQ1cyC/ccQYJBR/nzaa8/CvHkg4okRI8oCC6qBCOJ1B5jppFEwUxECWJsJQhJJEy/58GpgF2OpbD3ugPmtSSSXuno8cyD0wE36Kn5+z6nX94W7pJenSJI9OxKUb/v64V6KYncsFPqj2TQA8Af+tr98i7dkpHzDzw4FeiG4+3Li6FP994rSaa9/phJiSBt4n1fCnpvJEEQWEAX9AMfROlcEulgUX/AKiYyntLpOmGdSoIgYMBMIkpnonTW3UIQMER3vk5lSKATOpEEQaAinYrSerqFINAAnXrttT0630UkQRCoi44oJ/JF2xqtSiJtXgSBJuxK6tWaKK1JwjgIWGRXVsVvhVYkkakmCAI2eSpfvM5xXrjLZMUP+XiAI164XmjCqSS56e4s8wMuecvlonjOJKHVCy3itDXssiY5RBBoiU2XhbwTSeThGQp1aJPdaa9/6OL9rKdbUof8xepBAcx52/YqLFYloQ4BD9D1yY7N51Bsp1sHCAIdsykr7FjDWiSRpUc/4hMCnmAt7bIiiaRZ+qGYJ37cHwB7aZetdGuEIOAZ1tKuxpGEbhZ4TuPReBuRxElvGsAS46bT6htJIrN72WEKfOaJlAO1qZ1uiZ1XTF6EAGg0t+tRg+tjh9sVfOFXP1Ff+vnbnb3/Z5d/VZ+8yyqxC2zKGF6t5VNrSSL7pAe5tZdrHn79G+rRj34R90WGyXM9t6vO+l11a5IDoggESK0mU2VJJIowwxdC5KnMDKlEnUhywMcDAqby57eSJEQRiIDK0aRqJCGKQAxU6nIZSyLjIt7uawdQgeeSFRlRJZIwLgIxYZwVVZHEq33sABqybzqny0gSmaPFVHiIiU3TL37TSEIUgRgxmjVSKokUOMz0hRh5YtIONokkzNGCmCnNkkwkoe0LMVNawK+VRFaEp2CHmNksCwRlkYQoAimAJAAlPFuXchVKIqkWI+yQCoUBYV0kqTzvHiBgaklCqgUpURgUVkoiC87R1YKU2CwaWCyKJKRakCIrsyckAbiHSAJQwu6qVvCSJFKP0PqFVFkKEKsiCVEEUmZv8dpXSbL0jwASgkgCUMLSs1NzkkjRwvgIJI3U5XcsRhJSLYAFD5AEYJm5NbkWJTFesAsgYubqciIJwDJzwWJxE58kIsmD72+pB9/5qpNjP/zmt50c15SNx19Wj372PSfHvnnzifrsz393cmzPmGteze2ZOO31m+1XHQgPf/wt9fj9P6iNx19J4XKt8e/f/lr95/d/iuRqSvlBtivWXbpVZQHh0NHfhm9+80t18+afqVxyYxITRHM3hytfkyRVtCOKOQkKovL1eV6SRhvChwiilJOoIKookiTZ2UKUYhIWRBVJkiyIskzigqiidCtpEOUeBJknL0nys38RBUFWQSRZIGVREGSOu24vkqwgRVEQZIm7UXckKSAlURBkPUiyhhREQZBykKSEmEVBEDOQxIAYRUEQc5DEkJhEQZBqIEkFYhAFQaqDJBUJWRQEqQeS1CBEURCkPkhSk5BEQZBazLL/lJfkPIxz94cQREGQ2tz5kJfkdTjn7w8+i4IgdiDdsoCPoiCIPfKSXIV+MV3ikygIYoU7H5DEIj6IgiDWWCkJNYkFuhQFQaxy58OdJNlCXNCcLkRBEOus7G6pfG8YmtGmKAjihOVIIhBNLNKGKAjihnxmtSgJxbtlXIqCIM64zh8YSVrAhSgI4pQ5DxYlOY3jGv3DpigI4py5soNI0iI2REGQViiWZPvy4ooOl1uaiIIgrbE2kig6XO6pIwqCtMfimOEqSahLWqCKKAjSKmeLb4YkHWIiCoK0zlImRbrVMetEQZBOWAoSS5JsX17o4fhJtLfAQ1aJgiCdUS6JQMrVMnlREKQzJhIk5ljcxz3jRCn1TvS3xDO0KP/64U9Tvw1dsjI4rIwk25cXRBJIEXNJhFd8TCAlti8vTlZd7jpJVv4HgEgpDApIAnBL4ee9UBJawZAY1SURDvmkQAK8WtX6zShqAWdouz6I6R5tfO2L6uHedz04kzD5/G//UJ9/HN3COmtLi7WSaLumvb4uaJ5ZP62O0II8fp/GXV0+/d276tOP/xjmya9mViaJyTKnFPAQMyfrUi1lIsn25cWYB7EgYsZll2a6YHbpgQAC5NpkdompJHS5IEaMPtdGksiz71S7EBMz0wypyv4kRBOIiXFZwZ5hLInkbtcG/xQgBIy/9KvudHXArx8i4FhKCCMqSSLtYKIJhE6lL/s6eyYSTSBkKkURVUcSogkETuUv+bq77xJNIEQqRxFVVxKiCQRKrS/3sqny6xgqpT4K7V7pqd56JivU47+TYJ/DO6oTRTQbNzc3td912uvrsZOntQ8A0A56dH3HdPBwkbo1ScaQXzIEwEFdQVRTSSR8HfEpAY/RqzI2mlLVNJIoKYYo4sFXGmc7jSWRMDbiIwIecrS4IU8dbESSbOU7ptKDT1zbGs+zIokw5DFf8Ihhk2I9jzVJ5ITodoEPHNlc9N1mJMnSrmObxwSoyMT2tCmrkggjul3QIdbSrAzrksgJ7ts+LoABL210sxZxEUmyfbBfujg2QAHHTQcNi3AiiboV5ZD6BFpi4nKszpkkwojtG8AxMxd1SJ5Gs4BNmPb6O7I3/KbTN4JUecv1Hp+uI0k2CXLAQCM44EUbm+A6l0TdF/LM7wKbHMkTss5xnm7lmfb6w9g2BYJO0J2s1mZ3tBJJMsR8nj+BJrQqiGpbEnUryojWMNTEaau3iNYlUbeiDBEFKqIFGbhs9RbRiSQKUaAanQmiupREIQqYcdalIKrt7lYR015fF/TPOz8R8I3Wi/RVdBpJMuRGvPDhXMAbvBBE+SKJum8PIwoomfLuzVOuXqRbeaa9/p5S6pS5Xkmipy6N2hpJN8U7SdT9pEj9KPCuB6cD7TCTAt36Q1NN8SbdypObFMkyRWkwkbV6vRNE+RpJ8kx7fT3C+p4/ZwSWOZJZGN7ivSTqVpSB7Ln9xIPTATtkD0ud+H4/vUy3FpFnBvZIv6JBDxDuhSCICiWS5JHp9od0v4LlpasFG1wRnCTqvvs1ZgOhoDiT9q6Xxfk6gpQkg6gSBDPZRCeo6JEnaEnUrShbIgpzv/zjlUSPWnsV+kLwkmRIB+yAFMwLJiKH80Ua2iAaSTIkBTugXdwJ15JaeTWtpCnRSZIx7fUP5FFP6hX3zCTlPezyuQ9XRCuJuq9XRsjijKjlyIhakoycLEPSMCtcixzjmOXISEKSPFKzjJhhXIszESOqmqOM5CTJkG7YkNZxKTN5bOEwxIFAGyQrSYakYkN5EV3umUhKdZJCSrWO5CXJI09FDmWnrhRrl4lM9zkJfQDQJkhSgAizL6+YI8yZpFOIUQCSGCAp2b48LTkIPMpMZA2B/79ST6VMQJIayCzkgTzjsufxVJiZbKB0mv1EiuogiSUkPdOvTKCtltM0nTZdyUsLcU76ZAckcYykanvyLoPcu+3IyxT9wc+iQCaDimUSoc8gCUAJQTzjDtAZSqn/AaoQkH1OpVtgAAAAAElFTkSuQmCC"
);
imgNode.setAttribute("width", "50");
imgNode.setAttribute("height", "50");
imgNode.setAttribute(
  "style",
  "position: absolute;right: 10px;top: 50%;transform: translateY(-50%); z-index: 9999; cursor: pointer;"
);
downloadBtn.appendChild(imgNode);


const validUrl =
  /^https:\/\/(?:www\.)?instagram\.com\/(?:reels?|p)\/([a-zA-Z0-9_-]+)/;


function getFormattedJson(postJson) {
  let isLogin = false;


  if (!postJson.graphql || postJson.items) {
    isLogin = true;
  }


  if (!isLogin) {
    if (postJson.graphql.shortcode_media.__typename === "GraphImage") {
      return [
        {
          type: "photo",
          thumb: postJson.graphql.shortcode_media.display_url,
          duration: null,
          variants: [
            {
              bitrate: null,
              content_type: "image/jpg",
              quality: postJson.graphql.shortcode_media.dimensions.height + "p",
              url: postJson.graphql.shortcode_media.display_url,
            },
          ],
        },
      ];
    } else if (postJson.graphql.shortcode_media.__typename === "GraphVideo") {
      return [
        {
          type: "video",
          thumb: postJson.graphql.shortcode_media.display_url,
          duration: postJson.graphql.shortcode_media.video_duration,
          variants: [
            {
              bitrate: null,
              content_type: "video/mp4",
              quality: postJson.graphql.shortcode_media.dimensions.height + "p",
              url: postJson.graphql.shortcode_media.video_url,
            },
          ],
        },
      ];
    } else {
      const mediaDetails =
        postJson.graphql.shortcode_media.edge_sidecar_to_children.edges.map(
          (post) => {
            if (post.node.__typename === "GraphImage") {
              return {
                type: "photo",
                thumb: post.node.display_url,
                duration: null,
                variants: [
                  {
                    bitrate: null,
                    content_type: "image/jpg",
                    quality: post.node.dimensions.height + "p",
                    url: post.node.display_url,
                  },
                ],
              };
            } else {
              return {
                type: "video",
                thumb: post.node.display_url,
                duration: null,
                variants: [
                  {
                    bitrate: null,
                    content_type: "video/mp4",
                    quality: post.node.dimensions.height + "p",
                    url: post.node.video_url,
                  },
                ],
              };
            }
          }
        );


      return mediaDetails;
    }
  } else {
    if (postJson.items[0].media_type === 1) {
      return [
        {
          type: "photo",
          thumb: postJson.items[0].image_versions2.candidates[0].url,
          duration: null,
          has_audio: postJson.items[0].music_metadata.audio_type ? true : false,
          variants: [{
          bitrate: null,
                content_type: "image/jpg",
                quality: "High",
                url: postJson.items[0].image_versions2.candidates[0].url,
          }],
        },
      ];
    } else if (postJson.items[0].media_type === 2) {
      return [
        {
          type: "video",
          thumb: postJson.items[0].image_versions2.candidates[0].url,
          duration: postJson.items[0].video_duration,
          has_audio: postJson.items[0].has_audio,
          variants: postJson.items[0].video_versions
            .map((variant) => {
              return {
                bitrate: null,
                content_type: "video/mp4",
                quality: variant.height + "p",
                url: variant.url,
              };
            })
            .filter(
              (variant, index, self) =>
                index === self.findIndex((v) => v.quality === variant.quality)
            ),
        },
      ];
    } else {
      const mediaDetails = postJson.items[0].carousel_media.map((post) => {
        if (post.media_type === 1) {
          return {
            type: "photo",
            thumb: post.image_versions2.candidates[0].url,
            duration: null,
            has_audio: postJson.items[0].music_metadata.audio_type
              ? true
              : false,
            variants: [{
          bitrate: null,
                content_type: "image/jpg",
                quality: "High",
                url: post.image_versions2.candidates[0].url,
          }],
          };
        } else {
          return {
            type: "video",
            thumb: post.image_versions2.candidates[0].url,
            duration: post.video_duration,
            has_audio: postJson.items[0].music_metadata.audio_type
              ? true
              : false,
            variants: post.video_versions
              .map((variant) => {
                return {
                  bitrate: null,
                  content_type: "video/mp4",
                  quality: variant.height + "p",
                  url: variant.url,
                };
              })
              .filter(
                (variant, index, self) =>
                  index === self.findIndex((v) => v.quality === variant.quality)
              ),
          };
        }
      });


      return mediaDetails;
    }
  }
}


async function getDataFromURL(url) {
  try {
    const match = url.match(validUrl);
    const newUrl =
      "https://www.instagram.com/p/" + match[1] + "/?__a=1&__d=dis";
    InstaDownloader.instagramPostLoader();
    const response = await fetch(newUrl);
    if (!response.ok) {
      throw new Error("Network Error");
    }
    const data = await response.json();
    const postDetails = getFormattedJson(data);
    InstaDownloader.instagramPostJson(JSON.stringify(postDetails));
    console.log(JSON.stringify(postDetails));
  } catch (error) {
    console.error("There was a problem with the fetch operation:", error);
    console.log(url);
    InstaDownloader.instagramPostUrl(url);
  }
}


function getLinkFromDOM(event) {
  event.preventDefault();
  const article = event.target.closest("article");
  if (!article) return;
  if (!isImageEnabled) {
    const video = article.querySelector("video");
    if (!video) return;
  }
  const a = article.querySelectorAll("a");
  for (let i = 0; i < a.length; i++) {
    const match = a[i].href.match(validUrl);
    if (match && !a[i].href.includes("reels/audio")) {
      console.log(match[0]);
      getDataFromURL(match[0]);
      break;
    }
  }
}


function getLinkFromPageUrl(event) {
  event.preventDefault();
  let flag = true;
  const main = document.querySelector("main");
  if (!isImageEnabled) {
    const video = main.querySelector("video");
    if (!video) return;
  }
  const a = main.querySelectorAll("a");
  for (let i = 0; i < a.length; i++) {
    const match = a[i].href.match(validUrl);
    if (match && !a[i].href.includes("reels/audio")) {
      console.log(match[0]);
      flag = false;
      getDataFromURL(match[0]);
      break;
    }
  }
  if (flag) {
    getDataFromURL(window.location.href);
  }
}


function createDownloadButton(article) {
  const btnClone = downloadBtn.cloneNode(true);
  btnClone.addEventListener("click", getLinkFromDOM);
  if (!article.querySelector(".download-btn")) {
    article.appendChild(btnClone);
  }
}


function addDownloadButtonToPost() {
  const posts = document.querySelectorAll("article");
  posts.forEach((article) => {
    if (!isImageEnabled) {
      const video = article.querySelector("video");
      if (!video) return;
    }
    article.setAttribute("style", "position: relative");
    const linksNode = article.querySelectorAll("a");
    const linksArray = Array.from(linksNode);
    const filterLinksNode = linksArray.filter(
      (link) => link.href.match(validUrl) && !link.href.includes("reels/audio")
    );
    if (filterLinksNode.length > 0) {
      createDownloadButton(article);
    }
  });
}


let lastScrollTop = 0;
function checkForNewPostsOnScroll() {
  const scrollTop = window.scrollY || document.documentElement.scrollTop;
  if (scrollTop > lastScrollTop) {
    addDownloadButtonToPost();
  }
  lastScrollTop = scrollTop <= 0 ? 0 : scrollTop;
}


window.addEventListener("scroll", checkForNewPostsOnScroll);


function checkUrlAndAddButton() {
  const currentUrl = window.location.href;
  const match = currentUrl.match(validUrl);
  if (match) {
    const main = document.querySelector("main");
    if (!isImageEnabled) {
      const video = main.querySelector("video");
      if (!video) return;
    }
    const btnClone = downloadBtn.cloneNode(true);
    btnClone.addEventListener("click", getLinkFromPageUrl);
    if (!main.querySelector(".download-btn")) {
      main.appendChild(btnClone);
    }
  }
}


window.addEventListener("popstate", checkUrlAndAddButton);
window.addEventListener("hashchange", checkUrlAndAddButton);
window.addEventListener("pushState", checkUrlAndAddButton);
window.addEventListener("replaceState", checkUrlAndAddButton);


addDownloadButtonToPost();
checkUrlAndAddButton();

     
})()
"""
            )
        }

    }


    /**
     * Adds a button inside every element with the inline-video-container class, once at load and
     * again on each downward scroll. A click finds the container from the click target and reads
     * data-video-id from the container's parent. It then passes a video.php URL with that id as
     * its v parameter to FBDownloader.fbPostUrl. A click outside any container does nothing. If
     * the parent lacks the attribute, getAttribute returns null, and string concatenation writes
     * the word null into the URL.
     */
    @JvmStatic
    fun loadFbWatchScriptVideo(web_view: WebView?) {

        // The button is appended inside the container it serves, which is what lets closest reach
        // that container from the clicked image. Its absolute placement is measured against the
        // nearest positioned ancestor, since this script sets no position on the container.
        if(web_view != null)
        {
            // Unlike the Instagram script, this one never checks for a video element or a matching
            // link and relies on the container class alone. It registers no navigation listeners,
            // so containers that appear without a downward scroll get no button until the script
            // is loaded again. The download-btn check keeps a container from getting a second
            // button on later passes.
            web_view.loadUrl(
                """javascript:(function prepareFBVideo() {
               
                const downloadBtn = document.createElement("div");
const imgNode = document.createElement("img");
imgNode.setAttribute("class", "download-btn");
imgNode.setAttribute(
  "src",
  "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAMkAAADJCAYAAACJxhYFAAAACXBIWXMAAC4jAAAuIwF4pT92AAAMAElEQVR4nO2dPW8kSRmAy7srIFobIz4FrIMhYBIbAkQA2rkEQbS+iIydTQhIbvYPnCz+wNnJSUQ3JkNCOu8vOFsiIMMjIV/iwBYSCWLYWXE6CXRnVPhtu+ejp6u7q7rr43mkkXel3Z7u9jzzflR11cbNzY0CgGIecG8A1vOI++OOaa+/o5TKv7aUUnu5N9R/3jQ8gWul1FXu76fy81wp9Vr/3L68eO37PQkR0i0LiAx78hqIDLsdnc6ZyHQlIiFPQ5CkBtNefyAyDCpGg664zoTRP7cvL849P1+vQBIDpr2+FmFfpHjq/QmXM1NKnYg4WpqrpgeMGSQpYNrr74sY+wFEiqZMlFJjLQ7CLIMkORITowiEWSB5SSSVGsorVTGK0E2A8fblxdjP02uHZCWZ9vpailGHXaiQmEl0OUwxuiQlybTX3xIxRkSN2rwSWU4dHd87kpBExjEOlFLPPTidWDgTWU5iv9CoJUGOVtBjMKOYZYlSEuToBB1ZDmJMw6KShJrDC7Qsw5gK/GgkkW7VIXJ4w5FEluDnjQUviYxzHEYyXSQ2ZlKvBD3OEqwkklrpuuMdD04H1hN0ChbkQ1cyC/ccQYJBR/nzaa8/CvHkg4okRI8oCC6qBCOJ1B5jppFEwUxECWJsJQhJJEy/58GpgF2OpbD3ugPmtSSSXuno8cyD0wE36Kn5+z6nX94W7pJenSJI9OxKUb/v64V6KYncsFPqj2TQA8Af+tr98i7dkpHzDzw4FeiG4+3Li6FP994rSaa9/phJiSBt4n1fCnpvJEEQWEAX9AMfROlcEulgUX/AKiYyntLpOmGdSoIgYMBMIkpnonTW3UIQMER3vk5lSKATOpEEQaAinYrSerqFINAAnXrttT0630UkQRCoi44oJ/JF2xqtSiJtXgSBJuxK6tWaKK1JwjgIWGRXVsVvhVYkkakmCAI2eSpfvM5xXrjLZMUP+XiAI164XmjCqSS56e4s8wMuecvlonjOJKHVCy3itDXssiY5RBBoiU2XhbwTSeThGQp1aJPdaa9/6OL9rKdbUof8xepBAcx52/YqLFYloQ4BD9D1yY7N51Bsp1sHCAIdsykr7FjDWiSRpUc/4hMCnmAt7bIiiaRZ+qGYJ37cHwB7aZetdGuEIOAZ1tKuxpGEbhZ4TuPReBuRxElvGsAS46bT6htJIrN72WEKfOaJlAO1qZ1uiZ1XTF6EAGg0t+tRg+tjh9sVfOFXP1Ff+vnbnb3/Z5d/VZ+8yyqxC2zKGF6t5VNrSSL7pAe5tZdrHn79G+rRj34R90WGyXM9t6vO+l11a5IDoggESK0mU2VJJIowwxdC5KnMDKlEnUhywMcDAqby57eSJEQRiIDK0aRqJCGKQAxU6nIZSyLjIt7uawdQgeeSFRlRJZIwLgIxYZwVVZHEq33sABqybzqny0gSmaPFVHiIiU3TL37TSEIUgRgxmjVSKokUOMz0hRh5YtIONokkzNGCmCnNkkwkoe0LMVNawK+VRFaEp2CHmNksCwRlkYQoAimAJAAlPFuXchVKIqkWI+yQCoUBYV0kqTzvHiBgaklCqgUpURgUVkoiC87R1YKU2CwaWCyKJKRakCIrsyckAbiHSAJQwu6qVvCSJFKP0PqFVFkKEKsiCVEEUmZv8dpXSbL0jwASgkgCUMLSs1NzkkjRwvgIJI3U5XcsRhJSLYAFD5AEYJm5NbkWJTFesAsgYubqciIJwDJzwWJxE58kIsmD72+pB9/5qpNjP/zmt50c15SNx19Wj372PSfHvnnzifrsz393cmzPmGteze2ZOO31m+1XHQgPf/wt9fj9P6iNx19J4XKt8e/f/lr95/d/iuRqSvlBtivWXbpVZQHh0NHfhm9+80t18+afqVxyYxITRHM3hytfkyRVtCOKOQkKovL1eV6SRhvChwiilJOoIKookiTZ2UKUYhIWRBVJkiyIskzigqiidCtpEOUeBJknL0nys38RBUFWQSRZIGVREGSOu24vkqwgRVEQZIm7UXckKSAlURBkPUiyhhREQZBykKSEmEVBEDOQxIAYRUEQc5DEkJhEQZBqIEkFYhAFQaqDJBUJWRQEqQeS1CBEURCkPkhSk5BEQZBazLL/lJfkPIxz94cQREGQ2tz5kJfkdTjn7w8+i4IgdiDdsoCPoiCIPfKSXIV+MV3ikygIYoU7H5DEIj6IgiDWWCkJNYkFuhQFQaxy58OdJNlCXNCcLkRBEOus7G6pfG8YmtGmKAjihOVIIhBNLNKGKAjihnxmtSgJxbtlXIqCIM64zh8YSVrAhSgI4pQ5DxYlOY3jGv3DpigI4py5soNI0iI2REGQViiWZPvy4ooOl1uaiIIgrbE2kig6XO6pIwqCtMfimOEqSahLWqCKKAjSKmeLb4YkHWIiCoK0zlImRbrVMetEQZBOWAoSS5JsX17o4fhJtLfAQ1aJgiCdUS6JQMrVMnlREKQzJhIk5ljcxz3jRCn1TvS3xDO0KP/64U9Tvw1dsjI4rIwk25cXRBJIEXNJhFd8TCAlti8vTlZd7jpJVv4HgEgpDApIAnBL4ee9UBJawZAY1SURDvmkQAK8WtX6zShqAWdouz6I6R5tfO2L6uHedz04kzD5/G//UJ9/HN3COmtLi7WSaLumvb4uaJ5ZP62O0II8fp/GXV0+/d276tOP/xjmya9mViaJyTKnFPAQMyfrUi1lIsn25cWYB7EgYsZll2a6YHbpgQAC5NpkdompJHS5IEaMPtdGksiz71S7EBMz0wypyv4kRBOIiXFZwZ5hLInkbtcG/xQgBIy/9KvudHXArx8i4FhKCCMqSSLtYKIJhE6lL/s6eyYSTSBkKkURVUcSogkETuUv+bq77xJNIEQqRxFVVxKiCQRKrS/3sqny6xgqpT4K7V7pqd56JivU47+TYJ/DO6oTRTQbNzc3td912uvrsZOntQ8A0A56dH3HdPBwkbo1ScaQXzIEwEFdQVRTSSR8HfEpAY/RqzI2mlLVNJIoKYYo4sFXGmc7jSWRMDbiIwIecrS4IU8dbESSbOU7ptKDT1zbGs+zIokw5DFf8Ihhk2I9jzVJ5ITodoEPHNlc9N1mJMnSrmObxwSoyMT2tCmrkggjul3QIdbSrAzrksgJ7ts+LoABL210sxZxEUmyfbBfujg2QAHHTQcNi3AiiboV5ZD6BFpi4nKszpkkwojtG8AxMxd1SJ5Gs4BNmPb6O7I3/KbTN4JUecv1Hp+uI0k2CXLAQCM44EUbm+A6l0TdF/LM7wKbHMkTss5xnm7lmfb6w9g2BYJO0J2s1mZ3tBJJMsR8nj+BJrQqiGpbEnUryojWMNTEaau3iNYlUbeiDBEFKqIFGbhs9RbRiSQKUaAanQmiupREIQqYcdalIKrt7lYR015fF/TPOz8R8I3Wi/RVdBpJMuRGvPDhXMAbvBBE+SKJum8PIwoomfLuzVOuXqRbeaa9/p5S6pS5Xkmipy6N2hpJN8U7SdT9pEj9KPCuB6cD7TCTAt36Q1NN8SbdypObFMkyRWkwkbV6vRNE+RpJ8kx7fT3C+p4/ZwSWOZJZGN7ivSTqVpSB7Ln9xIPTATtkD0ud+H4/vUy3FpFnBvZIv6JBDxDuhSCICiWS5JHp9od0v4LlpasFG1wRnCTqvvs1ZgOhoDiT9q6Xxfk6gpQkg6gSBDPZRCeo6JEnaEnUrShbIgpzv/zjlUSPWnsV+kLwkmRIB+yAFMwLJiKH80Ua2iAaSTIkBTugXdwJ15JaeTWtpCnRSZIx7fUP5FFP6hX3zCTlPezyuQ9XRCuJuq9XRsjijKjlyIhakoycLEPSMCtcixzjmOXISEKSPFKzjJhhXIszESOqmqOM5CTJkG7YkNZxKTN5bOEwxIFAGyQrSYakYkN5EV3umUhKdZJCSrWO5CXJI09FDmWnrhRrl4lM9zkJfQDQJkhSgAizL6+YI8yZpFOIUQCSGCAp2b48LTkIPMpMZA2B/79ST6VMQJIayCzkgTzjsufxVJiZbKB0mv1EiuogiSUkPdOvTKCtltM0nTZdyUsLcU76ZAckcYykanvyLoPcu+3IyxT9wc+iQCaDimUSoc8gCUAJQTzjDtAZSqn/AaoQkH1OpVtgAAAAAElFTkSuQmCC"
);
imgNode.setAttribute("width", "50");
imgNode.setAttribute("height", "50");
imgNode.setAttribute(
  "style",
  "position: absolute;right: 10px;top: 50%;transform: translateY(-50%); z-index: 9999; cursor: pointer;"
);
downloadBtn.appendChild(imgNode);
function getLinkFromDOM(event) {
  event.preventDefault();
  const videoDiv = event.target.closest(".inline-video-container");
  if (!videoDiv) return;
  const parentDiv = videoDiv.parentElement;
  const videoId = parentDiv.getAttribute("data-video-id");
  const videoUrl = "https://en-gb.facebook.com/video/video.php?v=" + videoId;
    FBDownloader.fbPostUrl(videoUrl); 
}
function createDownloadButton(article) {
  const btnClone = downloadBtn.cloneNode(true);
  btnClone.addEventListener("click", getLinkFromDOM);
  if (!article.querySelector(".download-btn")) {
    article.appendChild(btnClone);
  }
}
function addDownloadButtonToPost() {
  const posts = document.querySelectorAll(".inline-video-container");
  posts.forEach((article) => {
    createDownloadButton(article);
  });
}
let lastScrollTop = 0;
function checkForNewPostsOnScroll() {
  const scrollTop = window.scrollY || document.documentElement.scrollTop;
  if (scrollTop > lastScrollTop) {
    addDownloadButtonToPost();
  }
  lastScrollTop = scrollTop <= 0 ? 0 : scrollTop;
}
window.addEventListener("scroll", checkForNewPostsOnScroll);
addDownloadButtonToPost();
              

               })()"""
            )
        }

    }


    /**
     * Adds a button beside the first picture or video element, in document order, of each article,
     * at load and on each downward scroll. For a video, a click calls
     * Gng9Downloader.instagramPostLoader and then instagramPostJson with a JSON list holding one
     * video entry, plus the tag 9gag as a second argument. That entry's thumb is the poster
     * attribute, and its variants come from the video's source children. For a picture, only the
     * img src goes to process9GangImage, and the photo entry built alongside it is only logged.
     */
    fun gang9Download(web_view: WebView?) {

        // Variant fields come from each source's type attribute. content_type is the text before
        // any semicolon, and quality is HD when the part after the slash, cut at a semicolon, is
        // mp4, and SD otherwise. For video/mp4; codecs=avc1 that gives video/mp4 and HD, and for
        // video/webm it gives SD. A video with no source children still sends an entry, with an
        // empty variants list, because querySelectorAll returns an empty list rather than null.
        if(web_view != null)
        {
            // The button is appended to the media element's parent, and the duplicate check looks
            // in that same parent. Media that share a parent therefore share one button, bound to
            // whichever element was found first. The handler reads the media element's attributes
            // at click time, so a poster or source added after the button was made is included.
            web_view.loadUrl(
                """javascript:
                
                (function prepare9GngVideo() { 

    const downloadBtn = document.createElement("div");
const imgNode = document.createElement("img");
imgNode.setAttribute("class", "download-btn");
imgNode.setAttribute(
  "src",
  "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAMkAAADJCAYAAACJxhYFAAAACXBIWXMAAC4jAAAuIwF4pT92AAAMAElEQVR4nO2dPW8kSRmAy7srIFobIz4FrIMhYBIbAkQA2rkEQbS+iIydTQhIbvYPnCz+wNnJSUQ3JkNCOu8vOFsiIMMjIV/iwBYSCWLYWXE6CXRnVPhtu+ejp6u7q7rr43mkkXel3Z7u9jzzflR11cbNzY0CgGIecG8A1vOI++OOaa+/o5TKv7aUUnu5N9R/3jQ8gWul1FXu76fy81wp9Vr/3L68eO37PQkR0i0LiAx78hqIDLsdnc6ZyHQlIiFPQ5CkBtNefyAyDCpGg664zoTRP7cvL849P1+vQBIDpr2+FmFfpHjq/QmXM1NKnYg4WpqrpgeMGSQpYNrr74sY+wFEiqZMlFJjLQ7CLIMkORITowiEWSB5SSSVGsorVTGK0E2A8fblxdjP02uHZCWZ9vpailGHXaiQmEl0OUwxuiQlybTX3xIxRkSN2rwSWU4dHd87kpBExjEOlFLPPTidWDgTWU5iv9CoJUGOVtBjMKOYZYlSEuToBB1ZDmJMw6KShJrDC7Qsw5gK/GgkkW7VIXJ4w5FEluDnjQUviYxzHEYyXSQ2ZlKvBD3OEqwkklrpuuMdD04H1hN0ChbkQ1cyC/ccQYJBR/nzaa8/CvHkg4okRI8oCC6qBCOJ1B5jppFEwUxECWJsJQhJJEy/58GpgF2OpbD3ugPmtSSSXuno8cyD0wE36Kn5+z6nX94W7pJenSJI9OxKUb/v64V6KYncsFPqj2TQA8Af+tr98i7dkpHzDzw4FeiG4+3Li6FP994rSaa9/phJiSBt4n1fCnpvJEEQWEAX9AMfROlcEulgUX/AKiYyntLpOmGdSoIgYMBMIkpnonTW3UIQMER3vk5lSKATOpEEQaAinYrSerqFINAAnXrttT0630UkQRCoi44oJ/JF2xqtSiJtXgSBJuxK6tWaKK1JwjgIWGRXVsVvhVYkkakmCAI2eSpfvM5xXrjLZMUP+XiAI164XmjCqSS56e4s8wMuecvlonjOJKHVCy3itDXssiY5RBBoiU2XhbwTSeThGQp1aJPdaa9/6OL9rKdbUof8xepBAcx52/YqLFYloQ4BD9D1yY7N51Bsp1sHCAIdsykr7FjDWiSRpUc/4hMCnmAt7bIiiaRZ+qGYJ37cHwB7aZetdGuEIOAZ1tKuxpGEbhZ4TuPReBuRxElvGsAS46bT6htJIrN72WEKfOaJlAO1qZ1uiZ1XTF6EAGg0t+tRg+tjh9sVfOFXP1Ff+vnbnb3/Z5d/VZ+8yyqxC2zKGF6t5VNrSSL7pAe5tZdrHn79G+rRj34R90WGyXM9t6vO+l11a5IDoggESK0mU2VJJIowwxdC5KnMDKlEnUhywMcDAqby57eSJEQRiIDK0aRqJCGKQAxU6nIZSyLjIt7uawdQgeeSFRlRJZIwLgIxYZwVVZHEq33sABqybzqny0gSmaPFVHiIiU3TL37TSEIUgRgxmjVSKokUOMz0hRh5YtIONokkzNGCmCnNkkwkoe0LMVNawK+VRFaEp2CHmNksCwRlkYQoAimAJAAlPFuXchVKIqkWI+yQCoUBYV0kqTzvHiBgaklCqgUpURgUVkoiC87R1YKU2CwaWCyKJKRakCIrsyckAbiHSAJQwu6qVvCSJFKP0PqFVFkKEKsiCVEEUmZv8dpXSbL0jwASgkgCUMLSs1NzkkjRwvgIJI3U5XcsRhJSLYAFD5AEYJm5NbkWJTFesAsgYubqciIJwDJzwWJxE58kIsmD72+pB9/5qpNjP/zmt50c15SNx19Wj372PSfHvnnzifrsz393cmzPmGteze2ZOO31m+1XHQgPf/wt9fj9P6iNx19J4XKt8e/f/lr95/d/iuRqSvlBtivWXbpVZQHh0NHfhm9+80t18+afqVxyYxITRHM3hytfkyRVtCOKOQkKovL1eV6SRhvChwiilJOoIKookiTZ2UKUYhIWRBVJkiyIskzigqiidCtpEOUeBJknL0nys38RBUFWQSRZIGVREGSOu24vkqwgRVEQZIm7UXckKSAlURBkPUiyhhREQZBykKSEmEVBEDOQxIAYRUEQc5DEkJhEQZBqIEkFYhAFQaqDJBUJWRQEqQeS1CBEURCkPkhSk5BEQZBazLL/lJfkPIxz94cQREGQ2tz5kJfkdTjn7w8+i4IgdiDdsoCPoiCIPfKSXIV+MV3ikygIYoU7H5DEIj6IgiDWWCkJNYkFuhQFQaxy58OdJNlCXNCcLkRBEOus7G6pfG8YmtGmKAjihOVIIhBNLNKGKAjihnxmtSgJxbtlXIqCIM64zh8YSVrAhSgI4pQ5DxYlOY3jGv3DpigI4py5soNI0iI2REGQViiWZPvy4ooOl1uaiIIgrbE2kig6XO6pIwqCtMfimOEqSahLWqCKKAjSKmeLb4YkHWIiCoK0zlImRbrVMetEQZBOWAoSS5JsX17o4fhJtLfAQ1aJgiCdUS6JQMrVMnlREKQzJhIk5ljcxz3jRCn1TvS3xDO0KP/64U9Tvw1dsjI4rIwk25cXRBJIEXNJhFd8TCAlti8vTlZd7jpJVv4HgEgpDApIAnBL4ee9UBJawZAY1SURDvmkQAK8WtX6zShqAWdouz6I6R5tfO2L6uHedz04kzD5/G//UJ9/HN3COmtLi7WSaLumvb4uaJ5ZP62O0II8fp/GXV0+/d276tOP/xjmya9mViaJyTKnFPAQMyfrUi1lIsn25cWYB7EgYsZll2a6YHbpgQAC5NpkdompJHS5IEaMPtdGksiz71S7EBMz0wypyv4kRBOIiXFZwZ5hLInkbtcG/xQgBIy/9KvudHXArx8i4FhKCCMqSSLtYKIJhE6lL/s6eyYSTSBkKkURVUcSogkETuUv+bq77xJNIEQqRxFVVxKiCQRKrS/3sqny6xgqpT4K7V7pqd56JivU47+TYJ/DO6oTRTQbNzc3td912uvrsZOntQ8A0A56dH3HdPBwkbo1ScaQXzIEwEFdQVRTSSR8HfEpAY/RqzI2mlLVNJIoKYYo4sFXGmc7jSWRMDbiIwIecrS4IU8dbESSbOU7ptKDT1zbGs+zIokw5DFf8Ihhk2I9jzVJ5ITodoEPHNlc9N1mJMnSrmObxwSoyMT2tCmrkggjul3QIdbSrAzrksgJ7ts+LoABL210sxZxEUmyfbBfujg2QAHHTQcNi3AiiboV5ZD6BFpi4nKszpkkwojtG8AxMxd1SJ5Gs4BNmPb6O7I3/KbTN4JUecv1Hp+uI0k2CXLAQCM44EUbm+A6l0TdF/LM7wKbHMkTss5xnm7lmfb6w9g2BYJO0J2s1mZ3tBJJMsR8nj+BJrQqiGpbEnUryojWMNTEaau3iNYlUbeiDBEFKqIFGbhs9RbRiSQKUaAanQmiupREIQqYcdalIKrt7lYR015fF/TPOz8R8I3Wi/RVdBpJMuRGvPDhXMAbvBBE+SKJum8PIwoomfLuzVOuXqRbeaa9/p5S6pS5Xkmipy6N2hpJN8U7SdT9pEj9KPCuB6cD7TCTAt36Q1NN8SbdypObFMkyRWkwkbV6vRNE+RpJ8kx7fT3C+p4/ZwSWOZJZGN7ivSTqVpSB7Ln9xIPTATtkD0ud+H4/vUy3FpFnBvZIv6JBDxDuhSCICiWS5JHp9od0v4LlpasFG1wRnCTqvvs1ZgOhoDiT9q6Xxfk6gpQkg6gSBDPZRCeo6JEnaEnUrShbIgpzv/zjlUSPWnsV+kLwkmRIB+yAFMwLJiKH80Ua2iAaSTIkBTugXdwJ15JaeTWtpCnRSZIx7fUP5FFP6hX3zCTlPezyuQ9XRCuJuq9XRsjijKjlyIhakoycLEPSMCtcixzjmOXISEKSPFKzjJhhXIszESOqmqOM5CTJkG7YkNZxKTN5bOEwxIFAGyQrSYakYkN5EV3umUhKdZJCSrWO5CXJI09FDmWnrhRrl4lM9zkJfQDQJkhSgAizL6+YI8yZpFOIUQCSGCAp2b48LTkIPMpMZA2B/79ST6VMQJIayCzkgTzjsufxVJiZbKB0mv1EiuogiSUkPdOvTKCtltM0nTZdyUsLcU76ZAckcYykanvyLoPcu+3IyxT9wc+iQCaDimUSoc8gCUAJQTzjDtAZSqn/AaoQkH1OpVtgAAAAAElFTkSuQmCC"
);
imgNode.setAttribute("width", "50");
imgNode.setAttribute("height", "50");
imgNode.setAttribute(
  "style",
  "position: absolute;right: 10px;top: 50%;transform: translateY(-50%);width: 50px;cursor: pointer;"
);
downloadBtn.appendChild(imgNode);

function getLinkFromDOM(event, mediaElement) {
  event.preventDefault();
  if (mediaElement.tagName.toLowerCase() === "video") {
     Gng9Downloader.instagramPostLoader();
    const sourceNode = mediaElement.querySelectorAll("source");
    if (!sourceNode) {
        Gng9Downloader.instagramPostJson("");
      return;
    }
    const source = Array.from(sourceNode);

    const mediaDetails = [
      {
        type: "video",
        thumb: mediaElement.getAttribute("poster"),
        duration: null,
        variants: source.map((source) => {
          return {
            bitrate: null,
            content_type: source.getAttribute("type")?.split(";")[0],
            quality: source.getAttribute("type")?.split("/")[1]?.split(";")[0] === "mp4"?"HD":"SD" ,
            url: source.getAttribute("src"),
          };
        }),
      },
    ];
     
     Gng9Downloader.instagramPostJson(JSON.stringify(mediaDetails),"9gag");

    console.log(JSON.stringify(mediaDetails));
  } else if (mediaElement.tagName.toLowerCase() === "picture") {
    const mediaDetails =  [{
      type: "photo",
      thumb: mediaElement.querySelector("source")?.getAttribute("srcset"),
      duration: null,
      has_audio: null,
      variants: [
        {
          bitrate: null,
          content_type: "image/jpg",
          quality: "HD",
          url: mediaElement.querySelector("img")?.getAttribute("src"),
        },
      ],
    }];
    Gng9Downloader.process9GangImage(mediaElement.querySelector("img")?.getAttribute("src"));
    console.log(JSON.stringify(mediaDetails));
  }
}

function createDownloadButton(mediaElement) {
  const btnClone = downloadBtn.cloneNode(true);
  btnClone.addEventListener("click", function (event) {
    getLinkFromDOM(event, mediaElement);
  });
  if (!mediaElement.parentNode.querySelector(".download-btn")) {
    mediaElement.parentNode.appendChild(btnClone);
  }
}

function addDownloadButtonToPost() {
  const posts = document.querySelectorAll("article");
  posts.forEach((article) => {
    const mediaElement = article.querySelector("picture, video");

    if (mediaElement) {
      createDownloadButton(mediaElement);
    }
  });
}

let lastScrollTop = 0;
function checkForNewPostsOnScroll() {
  const scrollTop = window.scrollY || document.documentElement.scrollTop;
  if (scrollTop > lastScrollTop) {
    addDownloadButtonToPost();
  }
  lastScrollTop = scrollTop <= 0 ? 0 : scrollTop;
}

window.addEventListener("scroll", checkForNewPostsOnScroll);
addDownloadButtonToPost();
     
})()
"""
            )
        }

    }


    /**
     * Adds a button to each article holding an img whose src contains video_thumb or media, and to
     * main while the URL carries a mediaViewer?currentTweet= parameter. An article button sends
     * the href of the article's first link containing status to
     * TwitterDownloader.processTwitterVideo. The main button builds a status URL from the captured
     * tweet id, made of letters, digits, underscores and hyphens, and sends that. The image sits
     * 50 px above the bottom right corner instead of being vertically centred.
     */
    @JvmStatic
    fun twitterVideoDownload(web_view: WebView?) {

        // At load, the article scan runs directly in the script body. checkForNewPostsOnScroll
        // repeats the same scan only when the scroll position grew since the last event, storing
        // the position clamped at 0. Articles that already hold a download-btn element are
        // skipped, so repeated scans leave one button per article.
        if(web_view != null)
        {
            // checkUrlAndAddButton runs at load and on popstate only. It appends without looking
            // for an existing button, so each popstate while on a media viewer URL adds one more
            // button to main. handleDownloadClick1 stops at the first link whose href contains
            // status anywhere, and an article with no such link sends nothing.
            web_view.loadUrl(
                """javascript:
                
                (function prepareTwitterVideo() { 

     
     
     const downloadBtn = document.createElement('div');
const imgNode = document.createElement('img');
imgNode.setAttribute("class", "download-btn");
imgNode.setAttribute("src", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAMkAAADJCAYAAACJxhYFAAAACXBIWXMAAC4jAAAuIwF4pT92AAAMAElEQVR4nO2dPW8kSRmAy7srIFobIz4FrIMhYBIbAkQA2rkEQbS+iIydTQhIbvYPnCz+wNnJSUQ3JkNCOu8vOFsiIMMjIV/iwBYSCWLYWXE6CXRnVPhtu+ejp6u7q7rr43mkkXel3Z7u9jzzflR11cbNzY0CgGIecG8A1vOI++OOaa+/o5TKv7aUUnu5N9R/3jQ8gWul1FXu76fy81wp9Vr/3L68eO37PQkR0i0LiAx78hqIDLsdnc6ZyHQlIiFPQ5CkBtNefyAyDCpGg664zoTRP7cvL849P1+vQBIDpr2+FmFfpHjq/QmXM1NKnYg4WpqrpgeMGSQpYNrr74sY+wFEiqZMlFJjLQ7CLIMkORITowiEWSB5SSSVGsorVTGK0E2A8fblxdjP02uHZCWZ9vpailGHXaiQmEl0OUwxuiQlybTX3xIxRkSN2rwSWU4dHd87kpBExjEOlFLPPTidWDgTWU5iv9CoJUGOVtBjMKOYZYlSEuToBB1ZDmJMw6KShJrDC7Qsw5gK/GgkkW7VIXJ4w5FEluDnjQUviYxzHEYyXSQ2ZlKvBD3OEqwkklrpuuMdD04H1hN0ChbkQ1cyC/ccQYJBR/nzaa8/CvHkg4okRI8oCC6qBCOJ1B5jppFEwUxECWJsJQhJJEy/58GpgF2OpbD3ugPmtSSSXuno8cyD0wE36Kn5+z6nX94W7pJenSJI9OxKUb/v64V6KYncsFPqj2TQA8Af+tr98i7dkpHzDzw4FeiG4+3Li6FP994rSaa9/phJiSBt4n1fCnpvJEEQWEAX9AMfROlcEulgUX/AKiYyntLpOmGdSoIgYMBMIkpnonTW3UIQMER3vk5lSKATOpEEQaAinYrSerqFINAAnXrttT0630UkQRCoi44oJ/JF2xqtSiJtXgSBJuxK6tWaKK1JwjgIWGRXVsVvhVYkkakmCAI2eSpfvM5xXrjLZMUP+XiAI164XmjCqSS56e4s8wMuecvlonjOJKHVCy3itDXssiY5RBBoiU2XhbwTSeThGQp1aJPdaa9/6OL9rKdbUof8xepBAcx52/YqLFYloQ4BD9D1yY7N51Bsp1sHCAIdsykr7FjDWiSRpUc/4hMCnmAt7bIiiaRZ+qGYJ37cHwB7aZetdGuEIOAZ1tKuxpGEbhZ4TuPReBuRxElvGsAS46bT6htJIrN72WEKfOaJlAO1qZ1uiZ1XTF6EAGg0t+tRg+tjh9sVfOFXP1Ff+vnbnb3/Z5d/VZ+8yyqxC2zKGF6t5VNrSSL7pAe5tZdrHn79G+rRj34R90WGyXM9t6vO+l11a5IDoggESK0mU2VJJIowwxdC5KnMDKlEnUhywMcDAqby57eSJEQRiIDK0aRqJCGKQAxU6nIZSyLjIt7uawdQgeeSFRlRJZIwLgIxYZwVVZHEq33sABqybzqny0gSmaPFVHiIiU3TL37TSEIUgRgxmjVSKokUOMz0hRh5YtIONokkzNGCmCnNkkwkoe0LMVNawK+VRFaEp2CHmNksCwRlkYQoAimAJAAlPFuXchVKIqkWI+yQCoUBYV0kqTzvHiBgaklCqgUpURgUVkoiC87R1YKU2CwaWCyKJKRakCIrsyckAbiHSAJQwu6qVvCSJFKP0PqFVFkKEKsiCVEEUmZv8dpXSbL0jwASgkgCUMLSs1NzkkjRwvgIJI3U5XcsRhJSLYAFD5AEYJm5NbkWJTFesAsgYubqciIJwDJzwWJxE58kIsmD72+pB9/5qpNjP/zmt50c15SNx19Wj372PSfHvnnzifrsz393cmzPmGteze2ZOO31m+1XHQgPf/wt9fj9P6iNx19J4XKt8e/f/lr95/d/iuRqSvlBtivWXbpVZQHh0NHfhm9+80t18+afqVxyYxITRHM3hytfkyRVtCOKOQkKovL1eV6SRhvChwiilJOoIKookiTZ2UKUYhIWRBVJkiyIskzigqiidCtpEOUeBJknL0nys38RBUFWQSRZIGVREGSOu24vkqwgRVEQZIm7UXckKSAlURBkPUiyhhREQZBykKSEmEVBEDOQxIAYRUEQc5DEkJhEQZBqIEkFYhAFQaqDJBUJWRQEqQeS1CBEURCkPkhSk5BEQZBazLL/lJfkPIxz94cQREGQ2tz5kJfkdTjn7w8+i4IgdiDdsoCPoiCIPfKSXIV+MV3ikygIYoU7H5DEIj6IgiDWWCkJNYkFuhQFQaxy58OdJNlCXNCcLkRBEOus7G6pfG8YmtGmKAjihOVIIhBNLNKGKAjihnxmtSgJxbtlXIqCIM64zh8YSVrAhSgI4pQ5DxYlOY3jGv3DpigI4py5soNI0iI2REGQViiWZPvy4ooOl1uaiIIgrbE2kig6XO6pIwqCtMfimOEqSahLWqCKKAjSKmeLb4YkHWIiCoK0zlImRbrVMetEQZBOWAoSS5JsX17o4fhJtLfAQ1aJgiCdUS6JQMrVMnlREKQzJhIk5ljcxz3jRCn1TvS3xDO0KP/64U9Tvw1dsjI4rIwk25cXRBJIEXNJhFd8TCAlti8vTlZd7jpJVv4HgEgpDApIAnBL4ee9UBJawZAY1SURDvmkQAK8WtX6zShqAWdouz6I6R5tfO2L6uHedz04kzD5/G//UJ9/HN3COmtLi7WSaLumvb4uaJ5ZP62O0II8fp/GXV0+/d276tOP/xjmya9mViaJyTKnFPAQMyfrUi1lIsn25cWYB7EgYsZll2a6YHbpgQAC5NpkdompJHS5IEaMPtdGksiz71S7EBMz0wypyv4kRBOIiXFZwZ5hLInkbtcG/xQgBIy/9KvudHXArx8i4FhKCCMqSSLtYKIJhE6lL/s6eyYSTSBkKkURVUcSogkETuUv+bq77xJNIEQqRxFVVxKiCQRKrS/3sqny6xgqpT4K7V7pqd56JivU47+TYJ/DO6oTRTQbNzc3td912uvrsZOntQ8A0A56dH3HdPBwkbo1ScaQXzIEwEFdQVRTSSR8HfEpAY/RqzI2mlLVNJIoKYYo4sFXGmc7jSWRMDbiIwIecrS4IU8dbESSbOU7ptKDT1zbGs+zIokw5DFf8Ihhk2I9jzVJ5ITodoEPHNlc9N1mJMnSrmObxwSoyMT2tCmrkggjul3QIdbSrAzrksgJ7ts+LoABL210sxZxEUmyfbBfujg2QAHHTQcNi3AiiboV5ZD6BFpi4nKszpkkwojtG8AxMxd1SJ5Gs4BNmPb6O7I3/KbTN4JUecv1Hp+uI0k2CXLAQCM44EUbm+A6l0TdF/LM7wKbHMkTss5xnm7lmfb6w9g2BYJO0J2s1mZ3tBJJMsR8nj+BJrQqiGpbEnUryojWMNTEaau3iNYlUbeiDBEFKqIFGbhs9RbRiSQKUaAanQmiupREIQqYcdalIKrt7lYR015fF/TPOz8R8I3Wi/RVdBpJMuRGvPDhXMAbvBBE+SKJum8PIwoomfLuzVOuXqRbeaa9/p5S6pS5Xkmipy6N2hpJN8U7SdT9pEj9KPCuB6cD7TCTAt36Q1NN8SbdypObFMkyRWkwkbV6vRNE+RpJ8kx7fT3C+p4/ZwSWOZJZGN7ivSTqVpSB7Ln9xIPTATtkD0ud+H4/vUy3FpFnBvZIv6JBDxDuhSCICiWS5JHp9od0v4LlpasFG1wRnCTqvvs1ZgOhoDiT9q6Xxfk6gpQkg6gSBDPZRCeo6JEnaEnUrShbIgpzv/zjlUSPWnsV+kLwkmRIB+yAFMwLJiKH80Ua2iAaSTIkBTugXdwJ15JaeTWtpCnRSZIx7fUP5FFP6hX3zCTlPezyuQ9XRCuJuq9XRsjijKjlyIhakoycLEPSMCtcixzjmOXISEKSPFKzjJhhXIszESOqmqOM5CTJkG7YkNZxKTN5bOEwxIFAGyQrSYakYkN5EV3umUhKdZJCSrWO5CXJI09FDmWnrhRrl4lM9zkJfQDQJkhSgAizL6+YI8yZpFOIUQCSGCAp2b48LTkIPMpMZA2B/79ST6VMQJIayCzkgTzjsufxVJiZbKB0mv1EiuogiSUkPdOvTKCtltM0nTZdyUsLcU76ZAckcYykanvyLoPcu+3IyxT9wc+iQCaDimUSoc8gCUAJQTzjDtAZSqn/AaoQkH1OpVtgAAAAAElFTkSuQmCC");
imgNode.setAttribute("width", "50");
imgNode.setAttribute("height", "50");
imgNode.setAttribute("style", "position: absolute;right: 10px;bottom: 50px; z-index: 9999; cursor: pointer;");

downloadBtn.appendChild(imgNode);

function handleDownloadClick1(event) {
    event.preventDefault();
    const article = event.target.closest('article');
    if (!article) return;

    const a = article.querySelectorAll('a');
    for (let i = 0; i < a.length; i++) {
        if (a[i].href.includes("status")) {
            console.log(a[i].href);
            TwitterDownloader.processTwitterVideo(a[i].href);

            break;
        }
    }
}

function handleDownloadClick2(event) {
    event.preventDefault();
    const currentUrl = window.location.href;
    const regexPattern = /mediaViewer\?currentTweet=([\w-]+)/;
    const match = currentUrl.match(regexPattern);
    if (match && match[1]) {
        let url = 'https://twitter.com/i/status/'+match[1];
         TwitterDownloader.processTwitterVideo(url);

        console.log(url);
    }
}

function createDownloadButton(article) {
    const btnClone = downloadBtn.cloneNode(true);
    btnClone.addEventListener('click', handleDownloadClick1);
    if (!article.querySelector(".download-btn")) {
        article.appendChild(btnClone);
    }
}

const posts = document.querySelectorAll('article');
posts.forEach(article => {
    const imgNode = article.querySelectorAll('img');
    const imgNodeArray = Array.from(imgNode);
    const filteredImgNode = imgNodeArray.filter((img) => (img.src.includes("video_thumb") || img.src.includes("media")));
    if (filteredImgNode.length > 0) {
        createDownloadButton(article);
    }
});

let lastScrollTop = 0;

function checkForNewPostsOnScroll() {
    const scrollTop = window.scrollY || document.documentElement.scrollTop;
    if (scrollTop > lastScrollTop) {
        const posts = document.querySelectorAll('article');
        posts.forEach(article => {
            const imgNode = article.querySelectorAll('img');
            const imgNodeArray = Array.from(imgNode);
            const filteredImgNode = imgNodeArray.filter((img) => (img.src.includes("video_thumb") || img.src.includes("media")));
            if (filteredImgNode.length > 0) {
                createDownloadButton(article);
            }
        });
    }
    lastScrollTop = scrollTop <= 0 ? 0 : scrollTop;
}

window.addEventListener('scroll', checkForNewPostsOnScroll);

function checkUrlAndAddButton() {
    const currentUrl = window.location.href;
    const regexPattern = /mediaViewer\?currentTweet=([\w-]+)/;
    const match = currentUrl.match(regexPattern);
    if (match && match[1]) {
        const main = document.querySelector('main');
        const btnClone = downloadBtn.cloneNode(true);
        btnClone.addEventListener('click', handleDownloadClick2);
        main.appendChild(btnClone);
    }
}

window.addEventListener('popstate', checkUrlAndAddButton);
checkUrlAndAddButton();
     
     
     
     
     
     
     
     
     
     
})()
"""
            )
        }

    }


    /**
     * Loads two Instagram scripts one after the other, each polling every 500 ms for video
     * elements. The first sends a quality map to InstaDownloader.processInLoopIntaVideo as soon as
     * it sees a video, without any click. The second adds a button to each video and sends the map
     * to processInIntaVideo only when that button is clicked, or navigates when the data is not on
     * the page. They mark videos with different attributes, data-thumbnail and
     * data-download-button, so neither script's marking hides a video from the other.
     */
    fun getInstaVideoScript(web_view: WebView?) {

        // In the first script, the videos present at load are processed without being tagged, so
        // the first 500 ms tick finds them untagged and processes them again. Later videos are
        // tagged before processing. Processing ignores which video triggered it and takes the
        // first application/json script tag whose parsed require chain leads to
        // items[0].video_versions[0]. A tag that fails to parse is logged and skipped.
        if(web_view != null)
        {
            // Map keys come from a fixed label list by position: the first video Representation in
            // the manifest becomes Video Quality 720, then 640, 540, 480 and 360, whatever its
            // real size. A sixth Representation would get Video Quality undefined. Audio holds the
            // BaseURL of the first audio Representation, and the key 1080 holds
            // video_versions[0].url. Each BaseURL has &amp; turned back into &. The map is passed
            // as a JSON object string, with keys in insertion order.
            web_view.loadUrl(
                """javascript:(function prepareInstaVideo() { 
                function checkForNewVideos() {
    var videos = document.querySelectorAll('video');
    videos.forEach(video => {
        if (!video.getAttribute('data-thumbnail')) {
            video.setAttribute('data-thumbnail', 'true');
            createThumbnail(video);
        }
    });
}
var initialVideos = document.querySelectorAll('video');
window.location.reload;
initialVideos.forEach(video => {
    createThumbnail(video);
});
setInterval(checkForNewVideos, 500);

function createThumbnail(videoElement) {
    var src = videoElement.src;
                const scriptTags = document.querySelectorAll('script[type="application/json"]');
          function findScriptWithDesiredContent(scriptTags) {
    for (const scriptTag of scriptTags) {
        try {
            const jsonData = JSON.parse(scriptTag.textContent);
            if (jsonData && jsonData.require) {
                if (
                    jsonData.require[0] &&
                    jsonData.require[0][3] &&
                    jsonData.require[0][3][0] &&
                    jsonData.require[0][3][0]["__bbox"] &&
                    jsonData.require[0][3][0]["__bbox"].require &&
                    jsonData.require[0][3][0]["__bbox"].require[0] &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3] &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1] &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"] &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data.xdt_api__v1__media__shortcode__web_info &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data.xdt_api__v1__media__shortcode__web_info.items &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data.xdt_api__v1__media__shortcode__web_info.items[0] &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data.xdt_api__v1__media__shortcode__web_info.items[0].video_versions &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data.xdt_api__v1__media__shortcode__web_info.items[0].video_versions[0] &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data.xdt_api__v1__media__shortcode__web_info.items[0].video_versions[0]
                ) {
                    const videoURL = jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data.xdt_api__v1__media__shortcode__web_info.items[0].video_dash_manifest;
                     const videoURL2 = jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data.xdt_api__v1__media__shortcode__web_info.items[0].video_versions[0].url;
                    return [videoURL,videoURL2];
                }
            }
        } catch (error) {
            console.error('Error parsing JSON:', error);
        }
    }
    return null;
}
          const targetScriptTag = findScriptWithDesiredContent(scriptTags);
          if(targetScriptTag)
          {
         function extractVideoAudioURLs(xmlString) {
    const parser = new DOMParser();
    const xmlDoc = parser.parseFromString(xmlString, "application/xml");
      const videoRepresentations = xmlDoc.querySelectorAll('AdaptationSet[contentType="video"] Representation');
      const audioRepresentation = xmlDoc.querySelector('AdaptationSet[contentType="audio"] Representation');
    const videoURLs = Array.from(videoRepresentations).map((representation) => {
        const baseURL = representation.querySelector('BaseURL').textContent;
        return baseURL.replace(/&amp;/g, '&');
    });
    const audioURL =  audioRepresentation.querySelector('BaseURL').textContent.replace(/&amp;/g, '&');
    return { videoURLs, audioURL };
}
              const { videoURLs, audioURL } = extractVideoAudioURLs(targetScriptTag[0]);
                   function createURLMap(videoURLs, audioURL,data2) {
    const urlMap = new Map();
                var videoformat=['720','640','540','480','360'];
    videoURLs.forEach((url, index) => {
        const key = "Video Quality " + videoformat[index];
        urlMap.set(key, url);
    });
    urlMap.set('Audio', audioURL);
     urlMap.set('1080',data2);
    return urlMap;
}
const urlMap = createURLMap(videoURLs, audioURL,targetScriptTag[1]);
const urlMapJSON = JSON.stringify(Object.fromEntries(urlMap));
InstaDownloader.processInLoopIntaVideo(urlMapJSON.toString());
console.log(urlMapJSON.toString());
          }}

                   })()"""
            )
        }
        // The second script's button is a 50 by 50 image with class custom_img_video. Its id is
        // the video src without its first 11 characters and its last character, and its alt holds
        // the full src, which the click handler reads. The wrapper div is appended to the video
        // and then to the video's fifth ancestor; the second append moves it there. Videos present
        // at load are tagged before processing, so the interval adds no second button to them.
        if(web_view != null)
        {
            // On click, a src containing blob: or scontent is looked up in the page JSON as in the
            // first script. If the src holds scontent and differs from video_versions[0].url, only
            // that src is sent, under key 1080; otherwise the full map is sent. On the site's home
            // page, both branches reload instead of sending. Without JSON data, the page goes to
            // the article's last role=link href, cut after the slash before /comments/, so
            // /p/X/comments/ becomes /p/X/. For any other src, a reels page has its first reels
            // replaced by p, and other pages use that article link. Thrown errors fall back to the
            // reels rewrite.
            web_view.loadUrl(
                """javascript:(function prepareInstaVideo() { 
                
               function createThumbnail(videoElement) {
    var src = videoElement.src;
    var node = document.createElement("div");
    var imgNode = document.createElement("img");
    let id = src.substring(11, src.length - 1);
         imgNode.setAttribute("src", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAMkAAADJCAYAAACJxhYFAAAACXBIWXMAAC4jAAAuIwF4pT92AAAMAElEQVR4nO2dPW8kSRmAy7srIFobIz4FrIMhYBIbAkQA2rkEQbS+iIydTQhIbvYPnCz+wNnJSUQ3JkNCOu8vOFsiIMMjIV/iwBYSCWLYWXE6CXRnVPhtu+ejp6u7q7rr43mkkXel3Z7u9jzzflR11cbNzY0CgGIecG8A1vOI++OOaa+/o5TKv7aUUnu5N9R/3jQ8gWul1FXu76fy81wp9Vr/3L68eO37PQkR0i0LiAx78hqIDLsdnc6ZyHQlIiFPQ5CkBtNefyAyDCpGg664zoTRP7cvL849P1+vQBIDpr2+FmFfpHjq/QmXM1NKnYg4WpqrpgeMGSQpYNrr74sY+wFEiqZMlFJjLQ7CLIMkORITowiEWSB5SSSVGsorVTGK0E2A8fblxdjP02uHZCWZ9vpailGHXaiQmEl0OUwxuiQlybTX3xIxRkSN2rwSWU4dHd87kpBExjEOlFLPPTidWDgTWU5iv9CoJUGOVtBjMKOYZYlSEuToBB1ZDmJMw6KShJrDC7Qsw5gK/GgkkW7VIXJ4w5FEluDnjQUviYxzHEYyXSQ2ZlKvBD3OEqwkklrpuuMdD04H1hN0ChbkQ1cyC/ccQYJBR/nzaa8/CvHkg4okRI8oCC6qBCOJ1B5jppFEwUxECWJsJQhJJEy/58GpgF2OpbD3ugPmtSSSXuno8cyD0wE36Kn5+z6nX94W7pJenSJI9OxKUb/v64V6KYncsFPqj2TQA8Af+tr98i7dkpHzDzw4FeiG4+3Li6FP994rSaa9/phJiSBt4n1fCnpvJEEQWEAX9AMfROlcEulgUX/AKiYyntLpOmGdSoIgYMBMIkpnonTW3UIQMER3vk5lSKATOpEEQaAinYrSerqFINAAnXrttT0630UkQRCoi44oJ/JF2xqtSiJtXgSBJuxK6tWaKK1JwjgIWGRXVsVvhVYkkakmCAI2eSpfvM5xXrjLZMUP+XiAI164XmjCqSS56e4s8wMuecvlonjOJKHVCy3itDXssiY5RBBoiU2XhbwTSeThGQp1aJPdaa9/6OL9rKdbUof8xepBAcx52/YqLFYloQ4BD9D1yY7N51Bsp1sHCAIdsykr7FjDWiSRpUc/4hMCnmAt7bIiiaRZ+qGYJ37cHwB7aZetdGuEIOAZ1tKuxpGEbhZ4TuPReBuRxElvGsAS46bT6htJIrN72WEKfOaJlAO1qZ1uiZ1XTF6EAGg0t+tRg+tjh9sVfOFXP1Ff+vnbnb3/Z5d/VZ+8yyqxC2zKGF6t5VNrSSL7pAe5tZdrHn79G+rRj34R90WGyXM9t6vO+l11a5IDoggESK0mU2VJJIowwxdC5KnMDKlEnUhywMcDAqby57eSJEQRiIDK0aRqJCGKQAxU6nIZSyLjIt7uawdQgeeSFRlRJZIwLgIxYZwVVZHEq33sABqybzqny0gSmaPFVHiIiU3TL37TSEIUgRgxmjVSKokUOMz0hRh5YtIONokkzNGCmCnNkkwkoe0LMVNawK+VRFaEp2CHmNksCwRlkYQoAimAJAAlPFuXchVKIqkWI+yQCoUBYV0kqTzvHiBgaklCqgUpURgUVkoiC87R1YKU2CwaWCyKJKRakCIrsyckAbiHSAJQwu6qVvCSJFKP0PqFVFkKEKsiCVEEUmZv8dpXSbL0jwASgkgCUMLSs1NzkkjRwvgIJI3U5XcsRhJSLYAFD5AEYJm5NbkWJTFesAsgYubqciIJwDJzwWJxE58kIsmD72+pB9/5qpNjP/zmt50c15SNx19Wj372PSfHvnnzifrsz393cmzPmGteze2ZOO31m+1XHQgPf/wt9fj9P6iNx19J4XKt8e/f/lr95/d/iuRqSvlBtivWXbpVZQHh0NHfhm9+80t18+afqVxyYxITRHM3hytfkyRVtCOKOQkKovL1eV6SRhvChwiilJOoIKookiTZ2UKUYhIWRBVJkiyIskzigqiidCtpEOUeBJknL0nys38RBUFWQSRZIGVREGSOu24vkqwgRVEQZIm7UXckKSAlURBkPUiyhhREQZBykKSEmEVBEDOQxIAYRUEQc5DEkJhEQZBqIEkFYhAFQaqDJBUJWRQEqQeS1CBEURCkPkhSk5BEQZBazLL/lJfkPIxz94cQREGQ2tz5kJfkdTjn7w8+i4IgdiDdsoCPoiCIPfKSXIV+MV3ikygIYoU7H5DEIj6IgiDWWCkJNYkFuhQFQaxy58OdJNlCXNCcLkRBEOus7G6pfG8YmtGmKAjihOVIIhBNLNKGKAjihnxmtSgJxbtlXIqCIM64zh8YSVrAhSgI4pQ5DxYlOY3jGv3DpigI4py5soNI0iI2REGQViiWZPvy4ooOl1uaiIIgrbE2kig6XO6pIwqCtMfimOEqSahLWqCKKAjSKmeLb4YkHWIiCoK0zlImRbrVMetEQZBOWAoSS5JsX17o4fhJtLfAQ1aJgiCdUS6JQMrVMnlREKQzJhIk5ljcxz3jRCn1TvS3xDO0KP/64U9Tvw1dsjI4rIwk25cXRBJIEXNJhFd8TCAlti8vTlZd7jpJVv4HgEgpDApIAnBL4ee9UBJawZAY1SURDvmkQAK8WtX6zShqAWdouz6I6R5tfO2L6uHedz04kzD5/G//UJ9/HN3COmtLi7WSaLumvb4uaJ5ZP62O0II8fp/GXV0+/d276tOP/xjmya9mViaJyTKnFPAQMyfrUi1lIsn25cWYB7EgYsZll2a6YHbpgQAC5NpkdompJHS5IEaMPtdGksiz71S7EBMz0wypyv4kRBOIiXFZwZ5hLInkbtcG/xQgBIy/9KvudHXArx8i4FhKCCMqSSLtYKIJhE6lL/s6eyYSTSBkKkURVUcSogkETuUv+bq77xJNIEQqRxFVVxKiCQRKrS/3sqny6xgqpT4K7V7pqd56JivU47+TYJ/DO6oTRTQbNzc3td912uvrsZOntQ8A0A56dH3HdPBwkbo1ScaQXzIEwEFdQVRTSSR8HfEpAY/RqzI2mlLVNJIoKYYo4sFXGmc7jSWRMDbiIwIecrS4IU8dbESSbOU7ptKDT1zbGs+zIokw5DFf8Ihhk2I9jzVJ5ITodoEPHNlc9N1mJMnSrmObxwSoyMT2tCmrkggjul3QIdbSrAzrksgJ7ts+LoABL210sxZxEUmyfbBfujg2QAHHTQcNi3AiiboV5ZD6BFpi4nKszpkkwojtG8AxMxd1SJ5Gs4BNmPb6O7I3/KbTN4JUecv1Hp+uI0k2CXLAQCM44EUbm+A6l0TdF/LM7wKbHMkTss5xnm7lmfb6w9g2BYJO0J2s1mZ3tBJJMsR8nj+BJrQqiGpbEnUryojWMNTEaau3iNYlUbeiDBEFKqIFGbhs9RbRiSQKUaAanQmiupREIQqYcdalIKrt7lYR015fF/TPOz8R8I3Wi/RVdBpJMuRGvPDhXMAbvBBE+SKJum8PIwoomfLuzVOuXqRbeaa9/p5S6pS5Xkmipy6N2hpJN8U7SdT9pEj9KPCuB6cD7TCTAt36Q1NN8SbdypObFMkyRWkwkbV6vRNE+RpJ8kx7fT3C+p4/ZwSWOZJZGN7ivSTqVpSB7Ln9xIPTATtkD0ud+H4/vUy3FpFnBvZIv6JBDxDuhSCICiWS5JHp9od0v4LlpasFG1wRnCTqvvs1ZgOhoDiT9q6Xxfk6gpQkg6gSBDPZRCeo6JEnaEnUrShbIgpzv/zjlUSPWnsV+kLwkmRIB+yAFMwLJiKH80Ua2iAaSTIkBTugXdwJ15JaeTWtpCnRSZIx7fUP5FFP6hX3zCTlPezyuQ9XRCuJuq9XRsjijKjlyIhakoycLEPSMCtcixzjmOXISEKSPFKzjJhhXIszESOqmqOM5CTJkG7YkNZxKTN5bOEwxIFAGyQrSYakYkN5EV3umUhKdZJCSrWO5CXJI09FDmWnrhRrl4lM9zkJfQDQJkhSgAizL6+YI8yZpFOIUQCSGCAp2b48LTkIPMpMZA2B/79ST6VMQJIayCzkgTzjsufxVJiZbKB0mv1EiuogiSUkPdOvTKCtltM0nTZdyUsLcU76ZAckcYykanvyLoPcu+3IyxT9wc+iQCaDimUSoc8gCUAJQTzjDtAZSqn/AaoQkH1OpVtgAAAAAElFTkSuQmCC");
        imgNode.setAttribute("class", "custom_img_video");
        imgNode.setAttribute("width", "50");
        imgNode.setAttribute("height", "50");
        imgNode.setAttribute("id", id);
        imgNode.setAttribute("alt", src);
        imgNode.setAttribute("style", "position: absolute;margin-left: 85%;margin-top: -350px;z-index: 9999;");
    node.appendChild(imgNode);
    videoElement.append(node);
    var pn = videoElement.parentNode.parentNode.parentNode.parentNode.parentNode;
    pn.append(node);
    imgNode.addEventListener('click', function () {
        try{
      if (imgNode.alt.includes("blob:")||imgNode.alt.includes("scontent")) {
          const scriptTags = document.querySelectorAll('script[type="application/json"]');
          function findScriptWithDesiredContent(scriptTags) {
    for (const scriptTag of scriptTags) {
        try {
            const jsonData = JSON.parse(scriptTag.textContent);
            if (jsonData && jsonData.require) {
                if (
                    jsonData.require[0] &&
                    jsonData.require[0][3] &&
                    jsonData.require[0][3][0] &&
                    jsonData.require[0][3][0]["__bbox"] &&
                    jsonData.require[0][3][0]["__bbox"].require &&
                    jsonData.require[0][3][0]["__bbox"].require[0] &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3] &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1] &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"] &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data.xdt_api__v1__media__shortcode__web_info &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data.xdt_api__v1__media__shortcode__web_info.items &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data.xdt_api__v1__media__shortcode__web_info.items[0] &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data.xdt_api__v1__media__shortcode__web_info.items[0].video_versions &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data.xdt_api__v1__media__shortcode__web_info.items[0].video_versions[0] &&
                    jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data.xdt_api__v1__media__shortcode__web_info.items[0].video_versions[0]
                ) {
                    const videoURL = jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data.xdt_api__v1__media__shortcode__web_info.items[0].video_dash_manifest;
                     const videoURL2 = jsonData.require[0][3][0]["__bbox"].require[0][3][1]["__bbox"].result.data.xdt_api__v1__media__shortcode__web_info.items[0].video_versions[0].url;
                    return [videoURL,videoURL2];
                }
            }
        } catch (error) {
            console.error('Error parsing JSON:', error);
        }
    }
    return null;
}
          const targetScriptTag = findScriptWithDesiredContent(scriptTags);
          if(targetScriptTag)
          {
         function extractVideoAudioURLs(xmlString) {
    const parser = new DOMParser();
    const xmlDoc = parser.parseFromString(xmlString, "application/xml");
      const videoRepresentations = xmlDoc.querySelectorAll('AdaptationSet[contentType="video"] Representation');
      const audioRepresentation = xmlDoc.querySelector('AdaptationSet[contentType="audio"] Representation');
    const videoURLs = Array.from(videoRepresentations).map((representation) => {
        const baseURL = representation.querySelector('BaseURL').textContent;
        return baseURL.replace(/&amp;/g, '&');
    });
    const audioURL =  audioRepresentation.querySelector('BaseURL').textContent.replace(/&amp;/g, '&');
    return { videoURLs, audioURL };
}
              const { videoURLs, audioURL } = extractVideoAudioURLs(targetScriptTag[0]);
                   function createURLMap(videoURLs, audioURL,data2) {
    const urlMap = new Map();
                var videoformat=['720','640','540','480','360'];
    videoURLs.forEach((url, index) => {
        const key = "Video Quality " + videoformat[index];
        urlMap.set(key, url);
    });
    urlMap.set('Audio', audioURL);
     urlMap.set('1080',data2);
     console.log('data++ ',data2);
    return urlMap;
}
              if(targetScriptTag[1] !=imgNode.alt && imgNode.alt.includes("scontent") ){
              if (window.location.href === 'https://www.instagram.com/') {
    window.location.reload();
}
else{
                console.log('data-- ',imgNode.alt);
                 const urlMap = new Map();
                  urlMap.set('1080',imgNode.alt);
                const urlMapJSON = JSON.stringify(Object.fromEntries(urlMap));
                InstaDownloader.processInIntaVideo(urlMapJSON.toString());
                }
              }
              else{
              
              if (window.location.href === 'https://www.instagram.com/') {
    window.location.reload();
}
       else{
const urlMap = createURLMap(videoURLs, audioURL,targetScriptTag[1]);
const urlMapJSON = JSON.stringify(Object.fromEntries(urlMap));
InstaDownloader.processInIntaVideo(urlMapJSON.toString());}

console.log('k-- ',urlMapJSON.toString());
              }
          }
          else{
          
               let rb = videoElement.closest('article');
               var src = rb.querySelectorAll('[role="link"]');
                var src2=src[src.length-1].href;
              const originalURL = src2;
const modifiedUrl = removeTrailingPart(originalURL);
console.log('data+++ ',modifiedUrl);
      window.location.href = modifiedUrl;
 function removeTrailingPart(url) {
    const index = url.indexOf('/comments/');
    if (index !== -1) {
        return url.substring(0, index + 1);
    }
    return url;
}
      }
      }
          else{
            console.log(window.location.href);
             if(window.location.href.includes("instagram.com/reels/")){
var v = window.location.href;
console.log('data++',v);
if(v){
   var n= v.replace("reels","p");
    console.log(n);
    window.location.href=n;
        }
    }
              else{
                   let rb = videoElement.closest('article');
               var src = rb.querySelectorAll('[role="link"]');
                var src2=src[src.length-1].href;
              const originalURL = src2;
const modifiedUrl = removeTrailingPart(originalURL);
console.log('data++2',modifiedUrl);
      window.location.href = modifiedUrl;
 function removeTrailingPart(url) {
    const index = url.indexOf('/comments/');
    if (index !== -1) {
        return url.substring(0, index + 1);
    }
    return url;
}
              }
          }
        }
        catch(e){
             console.log(window.location.href);
             if(window.location.href.includes("instagram.com/reels/")){
var v = window.location.href;
console.log(v);
if(v){
   var n= v.replace("reels","p");
    console.log(n);
    window.location.href=n;
        }
    }
        }
    }
        );
}
function checkForNewVideos() {
    var videos = document.querySelectorAll('video');
    videos.forEach(video => {
        if (!video.getAttribute('data-download-button')) {
            video.setAttribute('data-download-button', 'true');
            createThumbnail(video);
        }
    });
}
var initialVideos = document.querySelectorAll('video');
window.location.reload;
initialVideos.forEach(video => {
    video.setAttribute('data-download-button', 'true');
    createThumbnail(video);
});
setInterval(checkForNewVideos, 500);

                   })()"""
            )
        }

    }




    /**
     * This runs once with no polling, so images that load later get buttons only if it is called
     * again. An image qualifies only if it is already decoded and taller than 500 natural pixels;
     * an unloaded image reports 0, so 720 qualifies and 500 does not. Its parent must also have no
     * next element sibling and no data-video-id attribute. The button is appended inside the
     * image's parent, and both the parent and the grandparent get the image src in alt. The click
     * handler is assigned to the grandparent's onclick, replacing any handler already there. It
     * passes the grandparent's alt (currentTarget) to processFacebookImage.
     */
    fun loadFbScriptImage(web_view: WebView?) {

        // The script walks document.getElementsByTagName('img'), which is a live collection.
        // Button images appended after an image therefore come later in document order inside the
        // same collection and are tested against the same height and sibling rule further on in
        // the loop.
        if(web_view != null)
        {
            // node.parentNode.parentNode is the image's grandparent, because the button was just
            // appended to the image's parent. Since the handler sits on that grandparent, a click
            // anywhere inside it, not only on the button, sends the image src. The button is an
            // absolutely placed 50 by 50 image with percentage margins and z-index 100.
            web_view.loadUrl(
                """javascript:
                
                (function prepareFacebookImage() { 
          
             
              var el =  document.getElementsByTagName('img');
              
                    for(var i=0;i<el.length; i++)
                    {
if(el[i].naturalHeight>500 && el[i].parentNode.nextElementSibling==null && !el[i].parentNode.hasAttribute("data-video-id"))
{      

            var node = document.createElement("H1");
            
           node.setAttribute("class" ,"custom_img");
    
           node.setAttribute("alt", el[i].src);
              
              var node = document.createElement("img");
                      node.setAttribute("src", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAMkAAADJCAYAAACJxhYFAAAACXBIWXMAAC4jAAAuIwF4pT92AAAMAElEQVR4nO2dPW8kSRmAy7srIFobIz4FrIMhYBIbAkQA2rkEQbS+iIydTQhIbvYPnCz+wNnJSUQ3JkNCOu8vOFsiIMMjIV/iwBYSCWLYWXE6CXRnVPhtu+ejp6u7q7rr43mkkXel3Z7u9jzzflR11cbNzY0CgGIecG8A1vOI++OOaa+/o5TKv7aUUnu5N9R/3jQ8gWul1FXu76fy81wp9Vr/3L68eO37PQkR0i0LiAx78hqIDLsdnc6ZyHQlIiFPQ5CkBtNefyAyDCpGg664zoTRP7cvL849P1+vQBIDpr2+FmFfpHjq/QmXM1NKnYg4WpqrpgeMGSQpYNrr74sY+wFEiqZMlFJjLQ7CLIMkORITowiEWSB5SSSVGsorVTGK0E2A8fblxdjP02uHZCWZ9vpailGHXaiQmEl0OUwxuiQlybTX3xIxRkSN2rwSWU4dHd87kpBExjEOlFLPPTidWDgTWU5iv9CoJUGOVtBjMKOYZYlSEuToBB1ZDmJMw6KShJrDC7Qsw5gK/GgkkW7VIXJ4w5FEluDnjQUviYxzHEYyXSQ2ZlKvBD3OEqwkklrpuuMdD04H1hN0ChbkQ1cyC/ccQYJBR/nzaa8/CvHkg4okRI8oCC6qBCOJ1B5jppFEwUxECWJsJQhJJEy/58GpgF2OpbD3ugPmtSSSXuno8cyD0wE36Kn5+z6nX94W7pJenSJI9OxKUb/v64V6KYncsFPqj2TQA8Af+tr98i7dkpHzDzw4FeiG4+3Li6FP994rSaa9/phJiSBt4n1fCnpvJEEQWEAX9AMfROlcEulgUX/AKiYyntLpOmGdSoIgYMBMIkpnonTW3UIQMER3vk5lSKATOpEEQaAinYrSerqFINAAnXrttT0630UkQRCoi44oJ/JF2xqtSiJtXgSBJuxK6tWaKK1JwjgIWGRXVsVvhVYkkakmCAI2eSpfvM5xXrjLZMUP+XiAI164XmjCqSS56e4s8wMuecvlonjOJKHVCy3itDXssiY5RBBoiU2XhbwTSeThGQp1aJPdaa9/6OL9rKdbUof8xepBAcx52/YqLFYloQ4BD9D1yY7N51Bsp1sHCAIdsykr7FjDWiSRpUc/4hMCnmAt7bIiiaRZ+qGYJ37cHwB7aZetdGuEIOAZ1tKuxpGEbhZ4TuPReBuRxElvGsAS46bT6htJIrN72WEKfOaJlAO1qZ1uiZ1XTF6EAGg0t+tRg+tjh9sVfOFXP1Ff+vnbnb3/Z5d/VZ+8yyqxC2zKGF6t5VNrSSL7pAe5tZdrHn79G+rRj34R90WGyXM9t6vO+l11a5IDoggESK0mU2VJJIowwxdC5KnMDKlEnUhywMcDAqby57eSJEQRiIDK0aRqJCGKQAxU6nIZSyLjIt7uawdQgeeSFRlRJZIwLgIxYZwVVZHEq33sABqybzqny0gSmaPFVHiIiU3TL37TSEIUgRgxmjVSKokUOMz0hRh5YtIONokkzNGCmCnNkkwkoe0LMVNawK+VRFaEp2CHmNksCwRlkYQoAimAJAAlPFuXchVKIqkWI+yQCoUBYV0kqTzvHiBgaklCqgUpURgUVkoiC87R1YKU2CwaWCyKJKRakCIrsyckAbiHSAJQwu6qVvCSJFKP0PqFVFkKEKsiCVEEUmZv8dpXSbL0jwASgkgCUMLSs1NzkkjRwvgIJI3U5XcsRhJSLYAFD5AEYJm5NbkWJTFesAsgYubqciIJwDJzwWJxE58kIsmD72+pB9/5qpNjP/zmt50c15SNx19Wj372PSfHvnnzifrsz393cmzPmGteze2ZOO31m+1XHQgPf/wt9fj9P6iNx19J4XKt8e/f/lr95/d/iuRqSvlBtivWXbpVZQHh0NHfhm9+80t18+afqVxyYxITRHM3hytfkyRVtCOKOQkKovL1eV6SRhvChwiilJOoIKookiTZ2UKUYhIWRBVJkiyIskzigqiidCtpEOUeBJknL0nys38RBUFWQSRZIGVREGSOu24vkqwgRVEQZIm7UXckKSAlURBkPUiyhhREQZBykKSEmEVBEDOQxIAYRUEQc5DEkJhEQZBqIEkFYhAFQaqDJBUJWRQEqQeS1CBEURCkPkhSk5BEQZBazLL/lJfkPIxz94cQREGQ2tz5kJfkdTjn7w8+i4IgdiDdsoCPoiCIPfKSXIV+MV3ikygIYoU7H5DEIj6IgiDWWCkJNYkFuhQFQaxy58OdJNlCXNCcLkRBEOus7G6pfG8YmtGmKAjihOVIIhBNLNKGKAjihnxmtSgJxbtlXIqCIM64zh8YSVrAhSgI4pQ5DxYlOY3jGv3DpigI4py5soNI0iI2REGQViiWZPvy4ooOl1uaiIIgrbE2kig6XO6pIwqCtMfimOEqSahLWqCKKAjSKmeLb4YkHWIiCoK0zlImRbrVMetEQZBOWAoSS5JsX17o4fhJtLfAQ1aJgiCdUS6JQMrVMnlREKQzJhIk5ljcxz3jRCn1TvS3xDO0KP/64U9Tvw1dsjI4rIwk25cXRBJIEXNJhFd8TCAlti8vTlZd7jpJVv4HgEgpDApIAnBL4ee9UBJawZAY1SURDvmkQAK8WtX6zShqAWdouz6I6R5tfO2L6uHedz04kzD5/G//UJ9/HN3COmtLi7WSaLumvb4uaJ5ZP62O0II8fp/GXV0+/d276tOP/xjmya9mViaJyTKnFPAQMyfrUi1lIsn25cWYB7EgYsZll2a6YHbpgQAC5NpkdompJHS5IEaMPtdGksiz71S7EBMz0wypyv4kRBOIiXFZwZ5hLInkbtcG/xQgBIy/9KvudHXArx8i4FhKCCMqSSLtYKIJhE6lL/s6eyYSTSBkKkURVUcSogkETuUv+bq77xJNIEQqRxFVVxKiCQRKrS/3sqny6xgqpT4K7V7pqd56JivU47+TYJ/DO6oTRTQbNzc3td912uvrsZOntQ8A0A56dH3HdPBwkbo1ScaQXzIEwEFdQVRTSSR8HfEpAY/RqzI2mlLVNJIoKYYo4sFXGmc7jSWRMDbiIwIecrS4IU8dbESSbOU7ptKDT1zbGs+zIokw5DFf8Ihhk2I9jzVJ5ITodoEPHNlc9N1mJMnSrmObxwSoyMT2tCmrkggjul3QIdbSrAzrksgJ7ts+LoABL210sxZxEUmyfbBfujg2QAHHTQcNi3AiiboV5ZD6BFpi4nKszpkkwojtG8AxMxd1SJ5Gs4BNmPb6O7I3/KbTN4JUecv1Hp+uI0k2CXLAQCM44EUbm+A6l0TdF/LM7wKbHMkTss5xnm7lmfb6w9g2BYJO0J2s1mZ3tBJJMsR8nj+BJrQqiGpbEnUryojWMNTEaau3iNYlUbeiDBEFKqIFGbhs9RbRiSQKUaAanQmiupREIQqYcdalIKrt7lYR015fF/TPOz8R8I3Wi/RVdBpJMuRGvPDhXMAbvBBE+SKJum8PIwoomfLuzVOuXqRbeaa9/p5S6pS5Xkmipy6N2hpJN8U7SdT9pEj9KPCuB6cD7TCTAt36Q1NN8SbdypObFMkyRWkwkbV6vRNE+RpJ8kx7fT3C+p4/ZwSWOZJZGN7ivSTqVpSB7Ln9xIPTATtkD0ud+H4/vUy3FpFnBvZIv6JBDxDuhSCICiWS5JHp9od0v4LlpasFG1wRnCTqvvs1ZgOhoDiT9q6Xxfk6gpQkg6gSBDPZRCeo6JEnaEnUrShbIgpzv/zjlUSPWnsV+kLwkmRIB+yAFMwLJiKH80Ua2iAaSTIkBTugXdwJ15JaeTWtpCnRSZIx7fUP5FFP6hX3zCTlPezyuQ9XRCuJuq9XRsjijKjlyIhakoycLEPSMCtcixzjmOXISEKSPFKzjJhhXIszESOqmqOM5CTJkG7YkNZxKTN5bOEwxIFAGyQrSYakYkN5EV3umUhKdZJCSrWO5CXJI09FDmWnrhRrl4lM9zkJfQDQJkhSgAizL6+YI8yZpFOIUQCSGCAp2b48LTkIPMpMZA2B/79ST6VMQJIayCzkgTzjsufxVJiZbKB0mv1EiuogiSUkPdOvTKCtltM0nTZdyUsLcU76ZAckcYykanvyLoPcu+3IyxT9wc+iQCaDimUSoc8gCUAJQTzjDtAZSqn/AaoQkH1OpVtgAAAAAElFTkSuQmCC");
        node.setAttribute("width", "50");
        node.setAttribute("height", "50");
       
        node.setAttribute("style", "position: absolute;margin-left: 75%;margin-top: 30%;z-index: 100;border:none;");                     
  el[i].parentNode.appendChild(node);
  el[i].parentNode.setAttribute('alt',el[i].src);
   el[i].parentNode.parentNode.setAttribute('alt',el[i].src);
 node.parentNode.parentNode.onclick = function(event) { 
 
    FBDownloader.processFacebookImage(event.currentTarget.getAttribute('alt'));

 };
 
}
                        

}}

)()
"""
            )
        }
    }

    /**
     * Adds a button for each img that is a direct child of an element with class _aagv, once at
     * load and then every 500 ms for images not yet tagged with data-thumbnail. The button's
     * wrapper div is appended to the image's great-grandparent. Its click passes
     * InstaDownloader.processInstaImage the src captured when the button was made, so a later src
     * change on that image is not seen.
     */
    fun loadInstScriptImage(web_view: WebView?) {

        // Images present at load are given buttons without being tagged, so the first 500 ms tick
        // finds them untagged and gives each a second button. Images found later are tagged before
        // their button is made and get only one.
        if(web_view != null)
        {
            // The button image carries class custom_img and alt Download and is placed with a
            // percentage left margin and a negative top margin. It sets no z-index and no cursor,
            // unlike the download-btn buttons of the other scripts.
            web_view.loadUrl(
                """javascript:(function prepareInstaImage() { 
function createThumbnail(imageElement) {
    var src = imageElement.src;
    var node = document.createElement("div");
    var imgNode = document.createElement("img");
      imgNode.setAttribute("src", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAMkAAADJCAYAAACJxhYFAAAACXBIWXMAAC4jAAAuIwF4pT92AAAMAElEQVR4nO2dPW8kSRmAy7srIFobIz4FrIMhYBIbAkQA2rkEQbS+iIydTQhIbvYPnCz+wNnJSUQ3JkNCOu8vOFsiIMMjIV/iwBYSCWLYWXE6CXRnVPhtu+ejp6u7q7rr43mkkXel3Z7u9jzzflR11cbNzY0CgGIecG8A1vOI++OOaa+/o5TKv7aUUnu5N9R/3jQ8gWul1FXu76fy81wp9Vr/3L68eO37PQkR0i0LiAx78hqIDLsdnc6ZyHQlIiFPQ5CkBtNefyAyDCpGg664zoTRP7cvL849P1+vQBIDpr2+FmFfpHjq/QmXM1NKnYg4WpqrpgeMGSQpYNrr74sY+wFEiqZMlFJjLQ7CLIMkORITowiEWSB5SSSVGsorVTGK0E2A8fblxdjP02uHZCWZ9vpailGHXaiQmEl0OUwxuiQlybTX3xIxRkSN2rwSWU4dHd87kpBExjEOlFLPPTidWDgTWU5iv9CoJUGOVtBjMKOYZYlSEuToBB1ZDmJMw6KShJrDC7Qsw5gK/GgkkW7VIXJ4w5FEluDnjQUviYxzHEYyXSQ2ZlKvBD3OEqwkklrpuuMdD04H1hN0ChbkQ1cyC/ccQYJBR/nzaa8/CvHkg4okRI8oCC6qBCOJ1B5jppFEwUxECWJsJQhJJEy/58GpgF2OpbD3ugPmtSSSXuno8cyD0wE36Kn5+z6nX94W7pJenSJI9OxKUb/v64V6KYncsFPqj2TQA8Af+tr98i7dkpHzDzw4FeiG4+3Li6FP994rSaa9/phJiSBt4n1fCnpvJEEQWEAX9AMfROlcEulgUX/AKiYyntLpOmGdSoIgYMBMIkpnonTW3UIQMER3vk5lSKATOpEEQaAinYrSerqFINAAnXrttT0630UkQRCoi44oJ/JF2xqtSiJtXgSBJuxK6tWaKK1JwjgIWGRXVsVvhVYkkakmCAI2eSpfvM5xXrjLZMUP+XiAI164XmjCqSS56e4s8wMuecvlonjOJKHVCy3itDXssiY5RBBoiU2XhbwTSeThGQp1aJPdaa9/6OL9rKdbUof8xepBAcx52/YqLFYloQ4BD9D1yY7N51Bsp1sHCAIdsykr7FjDWiSRpUc/4hMCnmAt7bIiiaRZ+qGYJ37cHwB7aZetdGuEIOAZ1tKuxpGEbhZ4TuPReBuRxElvGsAS46bT6htJIrN72WEKfOaJlAO1qZ1uiZ1XTF6EAGg0t+tRg+tjh9sVfOFXP1Ff+vnbnb3/Z5d/VZ+8yyqxC2zKGF6t5VNrSSL7pAe5tZdrHn79G+rRj34R90WGyXM9t6vO+l11a5IDoggESK0mU2VJJIowwxdC5KnMDKlEnUhywMcDAqby57eSJEQRiIDK0aRqJCGKQAxU6nIZSyLjIt7uawdQgeeSFRlRJZIwLgIxYZwVVZHEq33sABqybzqny0gSmaPFVHiIiU3TL37TSEIUgRgxmjVSKokUOMz0hRh5YtIONokkzNGCmCnNkkwkoe0LMVNawK+VRFaEp2CHmNksCwRlkYQoAimAJAAlPFuXchVKIqkWI+yQCoUBYV0kqTzvHiBgaklCqgUpURgUVkoiC87R1YKU2CwaWCyKJKRakCIrsyckAbiHSAJQwu6qVvCSJFKP0PqFVFkKEKsiCVEEUmZv8dpXSbL0jwASgkgCUMLSs1NzkkjRwvgIJI3U5XcsRhJSLYAFD5AEYJm5NbkWJTFesAsgYubqciIJwDJzwWJxE58kIsmD72+pB9/5qpNjP/zmt50c15SNx19Wj372PSfHvnnzifrsz393cmzPmGteze2ZOO31m+1XHQgPf/wt9fj9P6iNx19J4XKt8e/f/lr95/d/iuRqSvlBtivWXbpVZQHh0NHfhm9+80t18+afqVxyYxITRHM3hytfkyRVtCOKOQkKovL1eV6SRhvChwiilJOoIKookiTZ2UKUYhIWRBVJkiyIskzigqiidCtpEOUeBJknL0nys38RBUFWQSRZIGVREGSOu24vkqwgRVEQZIm7UXckKSAlURBkPUiyhhREQZBykKSEmEVBEDOQxIAYRUEQc5DEkJhEQZBqIEkFYhAFQaqDJBUJWRQEqQeS1CBEURCkPkhSk5BEQZBazLL/lJfkPIxz94cQREGQ2tz5kJfkdTjn7w8+i4IgdiDdsoCPoiCIPfKSXIV+MV3ikygIYoU7H5DEIj6IgiDWWCkJNYkFuhQFQaxy58OdJNlCXNCcLkRBEOus7G6pfG8YmtGmKAjihOVIIhBNLNKGKAjihnxmtSgJxbtlXIqCIM64zh8YSVrAhSgI4pQ5DxYlOY3jGv3DpigI4py5soNI0iI2REGQViiWZPvy4ooOl1uaiIIgrbE2kig6XO6pIwqCtMfimOEqSahLWqCKKAjSKmeLb4YkHWIiCoK0zlImRbrVMetEQZBOWAoSS5JsX17o4fhJtLfAQ1aJgiCdUS6JQMrVMnlREKQzJhIk5ljcxz3jRCn1TvS3xDO0KP/64U9Tvw1dsjI4rIwk25cXRBJIEXNJhFd8TCAlti8vTlZd7jpJVv4HgEgpDApIAnBL4ee9UBJawZAY1SURDvmkQAK8WtX6zShqAWdouz6I6R5tfO2L6uHedz04kzD5/G//UJ9/HN3COmtLi7WSaLumvb4uaJ5ZP62O0II8fp/GXV0+/d276tOP/xjmya9mViaJyTKnFPAQMyfrUi1lIsn25cWYB7EgYsZll2a6YHbpgQAC5NpkdompJHS5IEaMPtdGksiz71S7EBMz0wypyv4kRBOIiXFZwZ5hLInkbtcG/xQgBIy/9KvudHXArx8i4FhKCCMqSSLtYKIJhE6lL/s6eyYSTSBkKkURVUcSogkETuUv+bq77xJNIEQqRxFVVxKiCQRKrS/3sqny6xgqpT4K7V7pqd56JivU47+TYJ/DO6oTRTQbNzc3td912uvrsZOntQ8A0A56dH3HdPBwkbo1ScaQXzIEwEFdQVRTSSR8HfEpAY/RqzI2mlLVNJIoKYYo4sFXGmc7jSWRMDbiIwIecrS4IU8dbESSbOU7ptKDT1zbGs+zIokw5DFf8Ihhk2I9jzVJ5ITodoEPHNlc9N1mJMnSrmObxwSoyMT2tCmrkggjul3QIdbSrAzrksgJ7ts+LoABL210sxZxEUmyfbBfujg2QAHHTQcNi3AiiboV5ZD6BFpi4nKszpkkwojtG8AxMxd1SJ5Gs4BNmPb6O7I3/KbTN4JUecv1Hp+uI0k2CXLAQCM44EUbm+A6l0TdF/LM7wKbHMkTss5xnm7lmfb6w9g2BYJO0J2s1mZ3tBJJMsR8nj+BJrQqiGpbEnUryojWMNTEaau3iNYlUbeiDBEFKqIFGbhs9RbRiSQKUaAanQmiupREIQqYcdalIKrt7lYR015fF/TPOz8R8I3Wi/RVdBpJMuRGvPDhXMAbvBBE+SKJum8PIwoomfLuzVOuXqRbeaa9/p5S6pS5Xkmipy6N2hpJN8U7SdT9pEj9KPCuB6cD7TCTAt36Q1NN8SbdypObFMkyRWkwkbV6vRNE+RpJ8kx7fT3C+p4/ZwSWOZJZGN7ivSTqVpSB7Ln9xIPTATtkD0ud+H4/vUy3FpFnBvZIv6JBDxDuhSCICiWS5JHp9od0v4LlpasFG1wRnCTqvvs1ZgOhoDiT9q6Xxfk6gpQkg6gSBDPZRCeo6JEnaEnUrShbIgpzv/zjlUSPWnsV+kLwkmRIB+yAFMwLJiKH80Ua2iAaSTIkBTugXdwJ15JaeTWtpCnRSZIx7fUP5FFP6hX3zCTlPezyuQ9XRCuJuq9XRsjijKjlyIhakoycLEPSMCtcixzjmOXISEKSPFKzjJhhXIszESOqmqOM5CTJkG7YkNZxKTN5bOEwxIFAGyQrSYakYkN5EV3umUhKdZJCSrWO5CXJI09FDmWnrhRrl4lM9zkJfQDQJkhSgAizL6+YI8yZpFOIUQCSGCAp2b48LTkIPMpMZA2B/79ST6VMQJIayCzkgTzjsufxVJiZbKB0mv1EiuogiSUkPdOvTKCtltM0nTZdyUsLcU76ZAckcYykanvyLoPcu+3IyxT9wc+iQCaDimUSoc8gCUAJQTzjDtAZSqn/AaoQkH1OpVtgAAAAAElFTkSuQmCC");
    imgNode.setAttribute("class", "custom_img");
    imgNode.setAttribute("width", "50");
    imgNode.setAttribute("height", "50");
    imgNode.setAttribute("alt", "Download"); 
    imgNode.setAttribute("style", "position: absolute;margin-left: 84%;margin-top: -53px;");
    node.appendChild(imgNode);
    imgNode.addEventListener('click', function () {
        console.log(src);
        InstaDownloader.processInstaImage(src);
    });
    var pn = imageElement.parentNode;
    pn.parentElement.parentElement.append(node);
}
function checkForNewImages() {
    var images = document.querySelectorAll('._aagv > img');
    images.forEach(image => {
        if (!image.getAttribute('data-thumbnail')) {
            image.setAttribute('data-thumbnail', 'true');
            createThumbnail(image);
        }
    });
}
var initialImages = document.querySelectorAll('._aagv > img');
initialImages.forEach(image => {
    createThumbnail(image);
});
setInterval(checkForNewImages, 500);
                   })()"""
            )
        }
    }

    /**
     * Shows one fixed button at the bottom right of the page while the URL contains /comments/,
     * and removes every download-btn element when it does not. This check reruns on the listed
     * history and hash events. A click runs getLinkFromDOM on the first player, lightbox listener
     * or gallery carousel in the page, or on a shreddit-post image when none exists. A null or
     * undefined result sends an empty string to RedditDownloader.instagramPostJson; any other
     * result is sent as JSON with the tag Reddit.
     */
    fun redditDownload(web_view: WebView?) {

        // Each srcset is split on commas and each part into a URL and a width descriptor; parseInt
        // reads 1080w as 1080. Entries are sorted by width, largest first. For a.jpg 320w, b.jpg
        // 1080w, the variant is b.jpg with quality 1080p and the thumb is a.jpg. The button is
        // appended to the body's parent, and the check against a second button looks there too.
        if(web_view != null)
        {
            // A player element's packaged-media-json gives one variant per permutation, labelled
            // by width, with the duration multiplied by 1000. A lightbox listener counts only when
            // its nested player has the gif attribute; without a nested player, its first div img
            // srcset is used. In a gallery, an item with neither srcset nor data-lazy-srcset
            // becomes undefined in the returned list, which JSON.stringify writes as null.
            // Unparseable packaged-media-json throws out of the click handler.
            web_view.loadUrl(
                """javascript:    (function prepareRedditVideo() { 
              
 
   const downloadBtn = document.createElement("div");
const imgNode = document.createElement("img");
imgNode.setAttribute("class", "download-btn");
imgNode.setAttribute(
  "src",
  "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAMkAAADJCAYAAACJxhYFAAAACXBIWXMAAC4jAAAuIwF4pT92AAAMAElEQVR4nO2dPW8kSRmAy7srIFobIz4FrIMhYBIbAkQA2rkEQbS+iIydTQhIbvYPnCz+wNnJSUQ3JkNCOu8vOFsiIMMjIV/iwBYSCWLYWXE6CXRnVPhtu+ejp6u7q7rr43mkkXel3Z7u9jzzflR11cbNzY0CgGIecG8A1vOI++OOaa+/o5TKv7aUUnu5N9R/3jQ8gWul1FXu76fy81wp9Vr/3L68eO37PQkR0i0LiAx78hqIDLsdnc6ZyHQlIiFPQ5CkBtNefyAyDCpGg664zoTRP7cvL849P1+vQBIDpr2+FmFfpHjq/QmXM1NKnYg4WpqrpgeMGSQpYNrr74sY+wFEiqZMlFJjLQ7CLIMkORITowiEWSB5SSSVGsorVTGK0E2A8fblxdjP02uHZCWZ9vpailGHXaiQmEl0OUwxuiQlybTX3xIxRkSN2rwSWU4dHd87kpBExjEOlFLPPTidWDgTWU5iv9CoJUGOVtBjMKOYZYlSEuToBB1ZDmJMw6KShJrDC7Qsw5gK/GgkkW7VIXJ4w5FEluDnjQUviYxzHEYyXSQ2ZlKvBD3OEqwkklrpuuMdD04H1hN0ChbkQ1cyC/ccQYJBR/nzaa8/CvHkg4okRI8oCC6qBCOJ1B5jppFEwUxECWJsJQhJJEy/58GpgF2OpbD3ugPmtSSSXuno8cyD0wE36Kn5+z6nX94W7pJenSJI9OxKUb/v64V6KYncsFPqj2TQA8Af+tr98i7dkpHzDzw4FeiG4+3Li6FP994rSaa9/phJiSBt4n1fCnpvJEEQWEAX9AMfROlcEulgUX/AKiYyntLpOmGdSoIgYMBMIkpnonTW3UIQMER3vk5lSKATOpEEQaAinYrSerqFINAAnXrttT0630UkQRCoi44oJ/JF2xqtSiJtXgSBJuxK6tWaKK1JwjgIWGRXVsVvhVYkkakmCAI2eSpfvM5xXrjLZMUP+XiAI164XmjCqSS56e4s8wMuecvlonjOJKHVCy3itDXssiY5RBBoiU2XhbwTSeThGQp1aJPdaa9/6OL9rKdbUof8xepBAcx52/YqLFYloQ4BD9D1yY7N51Bsp1sHCAIdsykr7FjDWiSRpUc/4hMCnmAt7bIiiaRZ+qGYJ37cHwB7aZetdGuEIOAZ1tKuxpGEbhZ4TuPReBuRxElvGsAS46bT6htJIrN72WEKfOaJlAO1qZ1uiZ1XTF6EAGg0t+tRg+tjh9sVfOFXP1Ff+vnbnb3/Z5d/VZ+8yyqxC2zKGF6t5VNrSSL7pAe5tZdrHn79G+rRj34R90WGyXM9t6vO+l11a5IDoggESK0mU2VJJIowwxdC5KnMDKlEnUhywMcDAqby57eSJEQRiIDK0aRqJCGKQAxU6nIZSyLjIt7uawdQgeeSFRlRJZIwLgIxYZwVVZHEq33sABqybzqny0gSmaPFVHiIiU3TL37TSEIUgRgxmjVSKokUOMz0hRh5YtIONokkzNGCmCnNkkwkoe0LMVNawK+VRFaEp2CHmNksCwRlkYQoAimAJAAlPFuXchVKIqkWI+yQCoUBYV0kqTzvHiBgaklCqgUpURgUVkoiC87R1YKU2CwaWCyKJKRakCIrsyckAbiHSAJQwu6qVvCSJFKP0PqFVFkKEKsiCVEEUmZv8dpXSbL0jwASgkgCUMLSs1NzkkjRwvgIJI3U5XcsRhJSLYAFD5AEYJm5NbkWJTFesAsgYubqciIJwDJzwWJxE58kIsmD72+pB9/5qpNjP/zmt50c15SNx19Wj372PSfHvnnzifrsz393cmzPmGteze2ZOO31m+1XHQgPf/wt9fj9P6iNx19J4XKt8e/f/lr95/d/iuRqSvlBtivWXbpVZQHh0NHfhm9+80t18+afqVxyYxITRHM3hytfkyRVtCOKOQkKovL1eV6SRhvChwiilJOoIKookiTZ2UKUYhIWRBVJkiyIskzigqiidCtpEOUeBJknL0nys38RBUFWQSRZIGVREGSOu24vkqwgRVEQZIm7UXckKSAlURBkPUiyhhREQZBykKSEmEVBEDOQxIAYRUEQc5DEkJhEQZBqIEkFYhAFQaqDJBUJWRQEqQeS1CBEURCkPkhSk5BEQZBazLL/lJfkPIxz94cQREGQ2tz5kJfkdTjn7w8+i4IgdiDdsoCPoiCIPfKSXIV+MV3ikygIYoU7H5DEIj6IgiDWWCkJNYkFuhQFQaxy58OdJNlCXNCcLkRBEOus7G6pfG8YmtGmKAjihOVIIhBNLNKGKAjihnxmtSgJxbtlXIqCIM64zh8YSVrAhSgI4pQ5DxYlOY3jGv3DpigI4py5soNI0iI2REGQViiWZPvy4ooOl1uaiIIgrbE2kig6XO6pIwqCtMfimOEqSahLWqCKKAjSKmeLb4YkHWIiCoK0zlImRbrVMetEQZBOWAoSS5JsX17o4fhJtLfAQ1aJgiCdUS6JQMrVMnlREKQzJhIk5ljcxz3jRCn1TvS3xDO0KP/64U9Tvw1dsjI4rIwk25cXRBJIEXNJhFd8TCAlti8vTlZd7jpJVv4HgEgpDApIAnBL4ee9UBJawZAY1SURDvmkQAK8WtX6zShqAWdouz6I6R5tfO2L6uHedz04kzD5/G//UJ9/HN3COmtLi7WSaLumvb4uaJ5ZP62O0II8fp/GXV0+/d276tOP/xjmya9mViaJyTKnFPAQMyfrUi1lIsn25cWYB7EgYsZll2a6YHbpgQAC5NpkdompJHS5IEaMPtdGksiz71S7EBMz0wypyv4kRBOIiXFZwZ5hLInkbtcG/xQgBIy/9KvudHXArx8i4FhKCCMqSSLtYKIJhE6lL/s6eyYSTSBkKkURVUcSogkETuUv+bq77xJNIEQqRxFVVxKiCQRKrS/3sqny6xgqpT4K7V7pqd56JivU47+TYJ/DO6oTRTQbNzc3td912uvrsZOntQ8A0A56dH3HdPBwkbo1ScaQXzIEwEFdQVRTSSR8HfEpAY/RqzI2mlLVNJIoKYYo4sFXGmc7jSWRMDbiIwIecrS4IU8dbESSbOU7ptKDT1zbGs+zIokw5DFf8Ihhk2I9jzVJ5ITodoEPHNlc9N1mJMnSrmObxwSoyMT2tCmrkggjul3QIdbSrAzrksgJ7ts+LoABL210sxZxEUmyfbBfujg2QAHHTQcNi3AiiboV5ZD6BFpi4nKszpkkwojtG8AxMxd1SJ5Gs4BNmPb6O7I3/KbTN4JUecv1Hp+uI0k2CXLAQCM44EUbm+A6l0TdF/LM7wKbHMkTss5xnm7lmfb6w9g2BYJO0J2s1mZ3tBJJMsR8nj+BJrQqiGpbEnUryojWMNTEaau3iNYlUbeiDBEFKqIFGbhs9RbRiSQKUaAanQmiupREIQqYcdalIKrt7lYR015fF/TPOz8R8I3Wi/RVdBpJMuRGvPDhXMAbvBBE+SKJum8PIwoomfLuzVOuXqRbeaa9/p5S6pS5Xkmipy6N2hpJN8U7SdT9pEj9KPCuB6cD7TCTAt36Q1NN8SbdypObFMkyRWkwkbV6vRNE+RpJ8kx7fT3C+p4/ZwSWOZJZGN7ivSTqVpSB7Ln9xIPTATtkD0ud+H4/vUy3FpFnBvZIv6JBDxDuhSCICiWS5JHp9od0v4LlpasFG1wRnCTqvvs1ZgOhoDiT9q6Xxfk6gpQkg6gSBDPZRCeo6JEnaEnUrShbIgpzv/zjlUSPWnsV+kLwkmRIB+yAFMwLJiKH80Ua2iAaSTIkBTugXdwJ15JaeTWtpCnRSZIx7fUP5FFP6hX3zCTlPezyuQ9XRCuJuq9XRsjijKjlyIhakoycLEPSMCtcixzjmOXISEKSPFKzjJhhXIszESOqmqOM5CTJkG7YkNZxKTN5bOEwxIFAGyQrSYakYkN5EV3umUhKdZJCSrWO5CXJI09FDmWnrhRrl4lM9zkJfQDQJkhSgAizL6+YI8yZpFOIUQCSGCAp2b48LTkIPMpMZA2B/79ST6VMQJIayCzkgTzjsufxVJiZbKB0mv1EiuogiSUkPdOvTKCtltM0nTZdyUsLcU76ZAckcYykanvyLoPcu+3IyxT9wc+iQCaDimUSoc8gCUAJQTzjDtAZSqn/AaoQkH1OpVtgAAAAAElFTkSuQmCC"
);
imgNode.setAttribute("width", "50");
imgNode.setAttribute("height", "50");
imgNode.setAttribute(
  "style",
  "position: fixed;right: 10px;bottom: 40px;cursor: pointer;"
);
downloadBtn.appendChild(imgNode);
function getLinkFromDOM() {
  let mediaDetails;
  const mediaElement = document.querySelector(
    "shreddit-player, shreddit-player-2, shreddit-media-lightbox-listener, gallery-carousel"
  );
  if (!mediaElement) {
    const mediaElement = document.querySelector("shreddit-post");
    const postElement = mediaElement?.querySelector(
      "img.media-lightbox-img, img.post-media-img"
    );
    const srcset = postElement?.getAttribute("srcset");
    if (!srcset) {
      mediaDetails = null;
      return;
    }
    const sources = srcset
      .split(",")
      ?.map((src) => {
        const [url, width] = src?.trim()?.split(" ");
        return { url, width: parseInt(width) };
      })
      ?.sort((a, b) => b.width - a.width);
    mediaDetails = [
      {
        type: "photo",
        thumb: sources[sources.length - 1]?.url,
        duration: null,
        has_audio: null,
        variants: [
          {
            bitrate: null,
            content_type: "image/jpg",
            quality: sources[0]?.width + "p" || "JPG",
            url: sources[0]?.url,
          },
        ],
      },
    ];
    return mediaDetails;
  } else {
    if (mediaElement.tagName.toLowerCase() === "shreddit-player" || mediaElement.tagName.toLowerCase() === "shreddit-player-2") {
      const packagedMediaJson = mediaElement.getAttribute(
        "packaged-media-json"
      );
      if (!packagedMediaJson) {
        mediaDetails = null;
        return;
      }
      const mediaJson = JSON.parse(packagedMediaJson);
      mediaDetails = [
        {
          type: "video",
          thumb:
            mediaElement.parentNode
              ?.querySelector("link")
              ?.getAttribute("href") || null,
          duration: mediaJson?.playbackMp4s?.duration * 1000 || null,
          variants:
            mediaJson?.playbackMp4s?.permutations.map((variant) => {
              return {
                bitrate: null,
                content_type: "video/mp4",
                quality: variant?.source?.dimensions?.width + "p" || "MP4",
                url: variant?.source?.url,
              };
            }) || null,
        },
      ];
      return mediaDetails;
    } else if (
      mediaElement.tagName.toLowerCase() === "shreddit-media-lightbox-listener"
    ) {
      if (mediaElement.querySelector("shreddit-player")) {
        const nestedMediaElement =
          mediaElement.querySelector("shreddit-player");
        if (!nestedMediaElement.hasAttribute("gif")) {
          mediaDetails = null;
          return;
        }
        mediaDetails = [
          {
            type: "gif",
            thumb: nestedMediaElement.getAttribute("poster") || null,
            duration: null,
            variants: [
              {
                bitrate: null,
                content_type: "video/mp4",
                quality: "MP4",
                url:
                  nestedMediaElement.getAttribute("src") ||
                  nestedMediaElement
                    .querySelector("video")
                    ?.getAttribute("src"),
              },
            ],
          },
        ];
        return mediaDetails;
      } else {
        const srcset = mediaElement
          .querySelector("div img")
          ?.getAttribute("srcset");
        if (!srcset) {
          mediaDetails = null;
          return;
        }
        const sources = srcset
          .split(",")
          ?.map((src) => {
            const [url, width] = src?.trim()?.split(" ");
            return { url, width: parseInt(width) };
          })
          ?.sort((a, b) => b.width - a.width);
        mediaDetails = [
          {
            type: "photo",
            thumb: sources[sources.length - 1]?.url,
            duration: null,
            has_audio: null,
            variants: [
              {
                bitrate: null,
                content_type: "image/jpg",
                quality: sources[0]?.width + "p" || "JPG",
                url: sources[0]?.url,
              },
            ],
          },
        ];
        return mediaDetails;
      }
    } else if (mediaElement.tagName.toLowerCase() === "gallery-carousel") {
      const imagesListNode = mediaElement.querySelectorAll("ul li");
      if (!imagesListNode) {
        mediaDetails = null;
        return;
      }
      const imagesList = Array.from(imagesListNode);
      if (!imagesList) {
        mediaDetails = null;
        return;
      }
      mediaDetails = imagesList.map((image) => {
        const srcset =
          image.querySelector("img")?.getAttribute("srcset") ||
          image.querySelector("img")?.getAttribute("data-lazy-srcset");
        if (!srcset) {
          mediaDetails = null;
          return;
        }
        const sources = srcset
          .split(",")
          ?.map((src) => {
            const [url, width] = src?.trim()?.split(" ");
            return { url, width: parseInt(width) };
          })
          ?.sort((a, b) => b.width - a.width);
        return {
          type: "photo",
          thumb: sources[sources.length - 1]?.url,
          duration: null,
          has_audio: null,
          variants: [
            {
              bitrate: null,
              content_type: "image/jpg",
              quality: sources[0]?.width + "p" || "JPG",
              url: sources[0]?.url,
            },
          ],
        };
      });
      return mediaDetails;
    }
  }
}
function createDownloadButton(body) {
  const btnClone = downloadBtn.cloneNode(true);
  btnClone.addEventListener("click", (event) => {
    event.preventDefault();
    const mediaDetails = getLinkFromDOM();
    if (!mediaDetails) {
      RedditDownloader.instagramPostJson("");
      console.log(JSON.stringify(""));
      return;
    }
     RedditDownloader.instagramPostJson(JSON.stringify(mediaDetails),"Reddit");
    console.log(JSON.stringify(mediaDetails));
  });
  if (!body.parentNode.querySelector(".download-btn")) {
    body.parentNode.appendChild(btnClone);
  }
}
function addDownloadButtonToPage() {
  const body = document.querySelector("body");
  if (validateUrl()) {
    createDownloadButton(body);
  } else {
    const downloadBtn = document.querySelectorAll(".download-btn");
    if (downloadBtn) {
      downloadBtn.forEach((element) => {
        element.remove();
      });
    }
  }
}
function validateUrl() {
  const currentUrl = window.location.href;
  if (!currentUrl.includes("/comments/")) {
    return false;
  }
  return true;
}
window.addEventListener("popstate", addDownloadButtonToPage);
window.addEventListener("hashchange", addDownloadButtonToPage);
window.addEventListener("pushState", addDownloadButtonToPage);
window.addEventListener("replaceState", addDownloadButtonToPage);
addDownloadButtonToPage();
     
})()
"""
            )
        }
    }

}
