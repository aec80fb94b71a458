/*
 * Abstract class with no members, usable only as a shared supertype.
 */
package com.simplemobiletools.filemanager.pro.helpers;

public abstract class BaseHelper {
}
