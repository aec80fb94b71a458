/*
 * An empty function that takes no arguments and has no effect.
 */
package com.simplemobiletools.filemanager.pro

internal fun noOp(){
}
