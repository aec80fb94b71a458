/*
 * Appends the recent-data singleton's newly added files to the referenced list, and does nothing
 * when that value is null.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem
import kotlin.jvm.internal.Ref

fun loadNewlyAddedFiles(tempList: Ref.ObjectRef<ArrayList<ListItem>>) = NotificationRecentData.INSTANCE.newlyAddedFiles?.let { tempList.element.addAll(it) }
