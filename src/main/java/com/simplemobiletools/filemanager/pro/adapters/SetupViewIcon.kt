/*
 * Loads a file's thumbnail into its icon view with Glide, using rounded corners and the given
 * placeholder. The work is posted to the main thread because it touches views. APK files are
 * fitted whole, and other files are centre-cropped. When memory is low, the in-memory cache is
 * skipped. For certain clicked folders the thumbnail load is skipped and only the placeholder is
 * shown.
 */
package com.simplemobiletools.filemanager.pro.adapters

import drawables.FallbackDrawableRes
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.FitCenter as FitCenterTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun ItemsListAdapter.setupViewIcon(
    listItem: FileItem, placeholderDrawable: Drawable?, imgPlay: ImageView?, itemIcon: ImageView
) {
    // The match ignores case, so ".APK" also counts.
    val isAPK = listItem.path.endsWith(".apk", true)
    val fileOptions = if (isAPK) {
        ImageRequestOptions().placeholder(placeholderDrawable)
            .transform(FitCenterTransform(), RoundedCornersTransform(dpToPx(16)))
    } else {
        ImageRequestOptions().placeholder(placeholderDrawable)
            .transform(CenterCropTransform(), RoundedCornersTransform(dpToPx(16)))
    }

    // An item's own image model wins over a path chosen for loading.
    val itemToLoad = listItem.imageModel ?: getImagePathToLoad(isAPK, listItem.path)

    // In this pair, the second value decides whether the play overlay shows, and the first is the
    // drawable used when the load fails.
    val thumbItem = getThumbNailItem(listItem)

    CoroutineScope(Dispatchers.Main).launch {
        try {
            // A destroyed activity can't host a Glide load, so the update is dropped.
            if (activity.isDestroyed) return@launch
            imgPlay?.visibility = if (thumbItem.second) View.VISIBLE else View.GONE

            // these folders keep the placeholder drawable instead of loading a thumbnail
            if (FileManagerMainActivity.isLowMemory()) {
                if (folderClicked != null && folderClicked in listOf(103, 3, 98, 107, 105, 6, 106, 7)) {
                    itemIcon.setImageDrawable(placeholderDrawable)
                } else {
                    // The icon view's current size is used as the target size, so decoded bitmaps
                    // are no larger than the view.
                    Glide.with(activity).load(itemToLoad).override(itemIcon.width, itemIcon.height)
                        .placeholder(FallbackDrawableRes.DEFAULT)
                        .skipMemoryCache(true)
                        .error(thumbItem.first).apply(fileOptions).into(itemIcon)
                }
            } else {
                if (folderClicked != null && folderClicked in listOf(103, 3, 98, 107, 105, 6, 106, 7)) {
                    itemIcon.setImageDrawable(placeholderDrawable)
                } else {
                    Glide.with(activity).load(itemToLoad)
                        .apply(fileOptions).error(thumbItem.first)
                        .override(itemIcon.width, itemIcon.height).into(itemIcon)
                }
            }
        } catch (e: Error) {
        } catch (e: Exception) {
        }
    }
}
