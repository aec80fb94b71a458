/*
 * Builds loadItemIcon's inputs from a ListItem (options, image source and thumbnail pair) and
 * passes them to it in a new main-dispatcher coroutine.
 */
package com.simplemobiletools.filemanager.pro.adapters

import O.A_2
import O.k_2
import O.l_2
import X.f
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.simplemobiletools.commons.ListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun ItemsListAdapter.loadListItemIcon(
    listItem: ListItem,
    drawable: Drawable,
    playIconView: ImageView?,
    itemIconView: ImageView
) {
    // The match ignores case, so "app.APK" also counts; the flag picks l_2 over k_2 below and is
    // passed to getImagePathToLoad.
    val needsRotation = listItem.path.endsWith(".apk", true)

    val options = (if (needsRotation) {
        f()
            .X(drawable)
            .n0(
                l_2(),
                A_2(dpToPx(16))
            )
    } else {
        f()
            .X(drawable)
            .n0(
                k_2(),
                A_2(dpToPx(16))
            )
    })
    // A non-null imageSource wins; only when it is null is a path derived from the item's path.
    val imagePathToLoad =
        listItem.imageSource
            ?: getImagePathToLoad(needsRotation, listItem.path)

    val thumbNailItem = getThumbNailItem(listItem)

    CoroutineScope(Dispatchers.Main).launch {
        loadItemIcon(playIconView, thumbNailItem, itemIconView, drawable, imagePathToLoad, options)
    }

}
