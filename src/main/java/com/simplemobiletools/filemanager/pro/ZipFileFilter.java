/*
 * Accepts directories and anything that is not a regular file, plus files whose name ends in
 * ".zip". The match is case-sensitive, so "A.ZIP" is rejected.
 */
package com.simplemobiletools.filemanager.pro;

import java.io.File;
import java.io.FileFilter;

public class ZipFileFilter implements FileFilter {
    private static final String[] acceptedExtensions = {"zip"};

    @Override
    public boolean accept(File pathname) {
        if (pathname.isFile()) {
            for (String extension : acceptedExtensions) {
                if (pathname.getName().endsWith("." + extension)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
