/*
 * Shows a list row's icon once loadListItemIcon has prepared the arguments and called this on the
 * main dispatcher. It sets the play overlay's visibility, then either puts the supplied drawable
 * straight on the icon view or starts a b_2 request for imageToLoad sized to that view. Which of
 * the two runs depends on folderClicked, and the low-memory state adds two calls to the request
 * chain.
 */
package com.simplemobiletools.filemanager.pro.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.b_2
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import kotlin.Pair
import X.f

internal fun ItemsListAdapter.loadItemIcon(
    playIconView: ImageView?,
    thumbNailItem: Pair<Int, Boolean>,
    itemIconView: ImageView,
    drawable: Drawable,
    imageToLoad: Any?,
    options: f
) {
    // Any Error or Exception raised inside is caught and ignored, so a failed load never reaches
    // the calling coroutine.
    try {
        // The activity is the request's starting point, so nothing at all happens once it is
        // destroyed.
        if (!this@loadItemIcon.activity.isDestroyed) {

            // Set before any branch, so the overlay follows thumbNailItem.second even when the
            // plain drawable is shown.
            playIconView?.visibility =
                if (thumbNailItem.second) View.VISIBLE else View.GONE

            if (FileManagerMainActivity.isLowMemory()) {
                // these folder categories show the given drawable instead of a loaded image
                if (this@loadItemIcon.folderClicked == 103
                    || this@loadItemIcon.folderClicked == 3
                    || this@loadItemIcon.folderClicked == 98
                    || this@loadItemIcon.folderClicked == 107
                    || this@loadItemIcon.folderClicked == 105
                    || this@loadItemIcon.folderClicked == 6
                    || this@loadItemIcon.folderClicked == 106
                    || this@loadItemIcon.folderClicked == 7
                ) {
                    itemIconView?.setImageDrawable(drawable)
                } else {
                    // Same chain as the normal-memory branch plus g(H.c_2.b) and h0(true);
                    // thumbNailItem.first goes to i and the view's current width and height go to
                    // V.
                    b_2.x(this@loadItemIcon.activity)
                        .m(imageToLoad)
                        .V(
                            itemIconView.width,
                            itemIconView.height
                        )
                        .g(H.c_2.b)
                        .h0(true)
                        .i(thumbNailItem.first)
                        .a(options)
                        .B0(itemIconView)
                }
            } else {
                // these folder categories show the given drawable instead of a loaded image
                if (this@loadItemIcon.folderClicked == 103
                    || this@loadItemIcon.folderClicked == 3
                    || this@loadItemIcon.folderClicked == 98
                    || this@loadItemIcon.folderClicked == 107
                    || this@loadItemIcon.folderClicked == 105
                    || this@loadItemIcon.folderClicked == 6
                    || this@loadItemIcon.folderClicked == 106
                    || this@loadItemIcon.folderClicked == 7
                ) {
                    itemIconView?.setImageDrawable(drawable)
                } else {
                    b_2.x(this@loadItemIcon.activity).m(imageToLoad).a(options)
                        .i(thumbNailItem.first)
                        .V(itemIconView.width, itemIconView.height)
                        .B0(itemIconView)
                }
            }
        }
    } catch (e: Error) {
    } catch (e: Exception) {
    }
}
