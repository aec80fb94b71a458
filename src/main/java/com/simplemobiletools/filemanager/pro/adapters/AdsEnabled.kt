/*
 * Reports whether ads are turned on by asking the remote ads configuration for the given context.
 */
package com.simplemobiletools.filemanager.pro.adapters

import android.content.Context
import com.example.resources.RemoteConfigUtils

internal fun adsEnabled(mContext: Context) =
    RemoteConfigUtils.isAdsConfigEnabled(mContext)
