/*
 * Accepts a regular file only when its name ends in ".apk", while every entry that is not a
 * regular file, such as a directory, is accepted.
 */
package com.simplemobiletools.filemanager.pro;

import java.io.File;
import java.io.FileFilter;

/**
 * 仅筛选Apk文件
 *
 */

public class ApkFileFilter implements FileFilter {
    private static final String[] acceptedExtensions = {"apk"};

    @Override
    public boolean accept(File file) {
        if (file.isFile() == true) {
            for (String anAcceptedExtension : acceptedExtensions) {
                // The match is case-sensitive, so "app.apk" passes and "app.APK" is rejected.
                if (file.getName().endsWith("." + anAcceptedExtension) == true) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }
}
