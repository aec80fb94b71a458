/*
 * Reports a chosen language and translate flag, and returns the last choice.
 */
package com.zenrera.textrecognizer

interface OnLanguageSelectedListener {
    fun onLanguageSelected(language: Int, translateActive: Boolean)

    fun getLastSelectedLanguage(): Int
}
