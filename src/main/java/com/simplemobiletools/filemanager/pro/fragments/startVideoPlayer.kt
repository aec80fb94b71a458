/*
 * Starts the host activity's video player at the referenced position, or returns null when there
 * is no matching activity.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import kotlin.jvm.internal.Ref

internal suspend fun startVideoPlayer(itemsFragment: ItemsFragment, theTargetPosition: Ref.IntRef) =
    (itemsFragment.activity as? FileManagerMainActivity)?.startVideoPlayer(
        position = theTargetPosition.element
    )
