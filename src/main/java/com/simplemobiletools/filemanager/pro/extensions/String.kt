/*
 * Checks a path for the zip extension in any letter case.
 */
package com.simplemobiletools.filemanager.pro.extensions

fun String.isZipFile(): Boolean = endsWith(".zip", ignoreCase = true)
