/*
 * Declares an empty abstract file-entry type, which cannot be instantiated and adds no state.
 */
package com.simplemobiletools.filemanager.pro;

public abstract class BaseFileEntry {
}
