/*
 * Accepts file names whose suffix is one of the listed video and media extensions, for
 * FilenameFilter callers such as File.listFiles; the dir argument is ignored.
 */
package com.simplemobiletools.filemanager.pro

import java.io.File
import java.io.FilenameFilter

class WidgetVideoFileFilter: FilenameFilter {

    val videoacceptedExtensions = arrayOf("mts", "mp4", "mp4v", "m4v", "f4v", "f4a",
        "m4b", "m4r", "f4b", "avi", "asf", "avchd", "dav", "arf", "ts", "mov", "qt", "trc", "dv4",
        "dv4", "mpg", "mpeg", "mpeg4", "webm", "ogv", "ogg", "ogx", "oga", "vp9", "vob", "3gp",
        "3gp2", "3g2", "3gpp", "riff", "m2ts", "m3u", "avc", "mkv", "wav", "flv", "wmv", "wma",
        "divx", "swf", )
    private val acceptedExtensions = videoacceptedExtensions

    /* Returns "true" if file's extension matches */
    override fun accept(dir: File?, filename: String): Boolean {
        for (extension in acceptedExtensions) {
            // This is a plain case-sensitive suffix test, returning at the first hit, so
            // "clip.mp4" is accepted and "clip.MP4" is rejected.
            if (filename.endsWith("." + extension)) {
                return true
            }
        }
        return false
    }
}
