/*
 * Instagram reel and TV link prefixes, held as compile-time string constants.
 */
package com.velvatra.videodownloader

const val intaLinkReel: String = "https://www.instagram.com/reel/"

const val intaLinkTV: String = "https://www.instagram.com/tv/"
