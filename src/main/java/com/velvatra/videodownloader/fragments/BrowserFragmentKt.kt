/*
 * Holds shared cache key strings, exposed to Java under the BrowserFragmentKt class name.
 */
@file:JvmName("BrowserFragmentKt")

package com.velvatra.videodownloader.fragments

const val TAB_CACHE: String = "tab_cache"
const val FAV_ICON_CACHE: String = "fav_icon_cache"
