/*
 * Screen state: a loading flag, the loaded entries and an optional error, which default to idle,
 * empty and no error.
 */
package com.zenrera.textrecognizer.database

data class TextDataUiState(
    val isLoading: Boolean = false,
    val textList: List<TextDataRecEntry> = emptyList(),
    val error: String? = null
)
