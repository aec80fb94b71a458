package com.velvatra.videodownloader

/**
 * A compile-time const, so it can be used in when branches and annotation arguments.
 */
const val GO_BACK_FROM_HISTORY = 56
