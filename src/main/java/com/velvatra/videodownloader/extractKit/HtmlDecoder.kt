/*
 * Contract for decoding an HTML string; as a fun interface, a lambda can implement it.
 */
package com.velvatra.videodownloader.extractKit

fun interface HtmlDecoder {
    fun decodeHtml(string: String): String
}
