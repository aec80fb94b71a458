/*
 * Holds the argument key shared by DownloadsFragment and its getInstance factory.
 */
@file:JvmName("DownloadsFragmentKt")

package com.velvatra.videodownloader.fragments

const val SHOW_PROGRSS_EXTRA = "SHOW_PROGRESS_EXTRA"
