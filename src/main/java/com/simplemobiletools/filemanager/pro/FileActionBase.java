/*
 * Abstract class with no members that serves only as a common supertype.
 */
package com.simplemobiletools.filemanager.pro;

public abstract class FileActionBase{


}
