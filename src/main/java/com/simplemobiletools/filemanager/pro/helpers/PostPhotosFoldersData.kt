/*
 * Publishes the image folder map when imagesFolderData exists, and always resets the map.
 */
package com.simplemobiletools.filemanager.pro.helpers

fun postPhotosFoldersData(model:DataViewModel){
    model.imagesFolderData?.value = model.hashMapForImagesFoldersData
    model.hashMapForImagesFoldersData = HashMap()
}
