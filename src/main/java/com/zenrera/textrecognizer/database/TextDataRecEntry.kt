package com.zenrera.textrecognizer.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the String primary key, so each entry needs a distinct id before insert. documentPath and
 * fontPath are the only nullable columns.
 */
@Entity(tableName = "text_data_rec_entry")
data class TextDataRecEntry(
  @PrimaryKey
  var id: String = "", // Initialize with an empty string
  var text: String = "", // Initialize with an empty string
  var nameOfDocument: String = "",
  var documentPath: String? = "",
  var lastTranslatedText: String = "",
  var translatedLanguage: String = "en", // Default to "en" (English)
  var timestamp: Long = 0L, // Initialize with 0
  var lastModifyData: Long = 0L,
  var imagePath: String = "",
  var isBookmarked: Boolean = false,
  var textStyleTypeBold: Boolean = false,
  var textStyleTypeItalic: Boolean = false,
  var textStyleTypeUnderLine: Boolean = false,
  var textStyleTypeStrick: Boolean = false,
  var textSize: Float = 14.0f, // Initialize with 14.0f
  var textColor: String = "",
  var fontPath: String? = "Default"
)
