/*
 * A private function with an empty body, so calling it does nothing.
 */
package com.simplemobiletools.filemanager.pro

private fun doNothing() {}
