/*
 * Reloads the fragment's items: a temporary list filled on IO is shown and saved as storedItems,
 * then newItems filled on IO are added.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

private suspend fun ItemsListFragment.reloadItemsList(templist: Ref.ObjectRef<ArrayList<FileItem>>) {
    withContext(Dispatchers.IO) {
        loadTempList(templist);
    }
    // An empty load returns early and leaves the current list and storedItems unchanged.
    if(templist.element.isEmpty()) {
        return;
    }
    setList(templist.element);
    storedItems = templist.element;
    val newItems = ArrayList<FileItem>();
    withContext(Dispatchers.IO) {
        fillListFromStored(newItems, this@reloadItemsList);
    }
    storedItemsSecond = hiddenList;
    addItems(newItems, true);
}
