/*
 * Groups the text, icon and layout views of one folder row so they can be passed and updated
 * together.
 */
package com.simplemobiletools.filemanager.pro

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

data class FixedFolderType(var folderName: TextView,
                           var folderIcon: ImageView,
                           var viewFolder: LinearLayout,
                           var count: TextView,
                           var folderSize: TextView )
