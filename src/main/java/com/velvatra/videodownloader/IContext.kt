package com.velvatra.videodownloader

import android.content.Context

/**
 * Anything that can hand out the Context it works in.
 */
interface IContext {
    fun getContext(): Context
}
