/*
 * Fills the shared reference with newly added files on the IO dispatcher and shows them in the
 * fragment. It then passes a fresh list to copyStoredItems on IO and adds that list to the
 * fragment, and an empty first result leaves the fragment untouched.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun showNewlyAddedFiles(templist:Ref.ObjectRef<ArrayList<FileItem>>,fragment: ItemsListFragment) {
	withContext(Dispatchers.IO) { fillWithNewlyAddedFiles(templist) }

	val list = templist.element!!
	if (list.isEmpty())
		return

	fragment.setList(list)
	fragment.storedItems = list
	val arrayList = ArrayList<FileItem>()

	withContext(Dispatchers.IO) { copyStoredItems (arrayList,fragment) }


	fragment.storedItemsSecond = fragment.hiddenList
	fragment.addItems(arrayList, true)
}
