package com.velvatra.videodownloader.extractKit

import androidx.core.text.HtmlCompat

object HtmlDecoderFactory {
    fun createDecoderFactory(): HtmlDecoder {
        return object : HtmlDecoder {
            override fun decodeHtml(string: String): String {
                // Tags are dropped and entities decoded, so "a &amp; b" becomes "a & b".
                return HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            }
        }
    }
}
