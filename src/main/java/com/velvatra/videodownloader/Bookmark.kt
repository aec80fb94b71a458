/*
 * Plain mutable container for a bookmark's icon, title and URL, each nullable.
 */
package com.velvatra.videodownloader

import android.graphics.Bitmap

class Bookmark {
  var icon: Bitmap? = null
  var title: String? = null
  var url: String? = null
}
