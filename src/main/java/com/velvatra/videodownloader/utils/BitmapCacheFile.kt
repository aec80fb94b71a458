package com.velvatra.videodownloader.utils

import android.content.Context
import android.graphics.Bitmap

/** Same as [Bitmap.createCacheFile], called with the bitmap as an argument. */
fun createCacheFile(bitmap: Bitmap?, context: Context?): String? = bitmap.createCacheFile(context)
