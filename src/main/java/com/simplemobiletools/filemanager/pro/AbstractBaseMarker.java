/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.simplemobiletools.filemanager.pro;

public abstract class AbstractBaseMarker {
}
