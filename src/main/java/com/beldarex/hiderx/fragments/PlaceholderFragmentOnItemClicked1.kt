/*
 * Runs onItemClickedUpdate on the IO dispatcher, so its work with the DAO and folder lists stays
 * off the main thread while the caller suspends until it finishes.
 */
package com.beldarex.hiderx.fragments

import com.beldarex.hiderx.dataclass.FileDataClass
import com.beldarex.hiderx.dataclass.SimpleDataClass
import dao.HiddenFilesDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun onItemClicked1(
    items: List<SimpleDataClass>,
    dao: HiddenFilesDao,
    folders: ArrayList<FileDataClass>,
    fragment: PlaceholderFragment,
    index: Int
) = withContext(Dispatchers.IO) {
    onItemClickedUpdate(items,dao,folders,fragment,index)
    }
