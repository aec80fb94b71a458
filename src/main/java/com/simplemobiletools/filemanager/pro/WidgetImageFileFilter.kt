/*
 * Accepts names ending in .jpg, .jpeg or .png for FilenameFilter callers such as File.listFiles;
 * the dir argument is ignored.
 */
package com.simplemobiletools.filemanager.pro

import java.io.File
import java.io.FilenameFilter

class WidgetImageFileFilter: FilenameFilter {

    val imageacceptedExtensions = arrayOf( "jpg", "jpeg", "png")
    private val acceptedExtensions = imageacceptedExtensions

    /* Returns "true" if file's extension matches */
    override fun accept(dir: File?, filename: String): Boolean {
        for (extension in acceptedExtensions) {
            // The match is a case-sensitive suffix test, so "photo.JPG" is rejected.
            if (filename.endsWith("." + extension)) {
                return true
            }
        }
        return false
    }
}
