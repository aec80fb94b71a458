/*
 * Asks the host activity to show its photo viewer at the position held in the integer reference.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import kotlin.jvm.internal.Ref

internal suspend fun openPhotoViewer(itemsFragment: ItemsFragment, theTargetPosition: Ref.IntRef) =
    (itemsFragment.activity as FileManagerMainActivity?)?.loadPhotoViewerFragment(
        position = theTargetPosition.element
    )
