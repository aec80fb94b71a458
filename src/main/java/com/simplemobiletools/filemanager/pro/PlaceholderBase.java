/*
 * Declares an empty abstract base class with no members.
 */
package com.simplemobiletools.filemanager.pro;

public abstract class PlaceholderBase {
}
