package com.simplemobiletools.filemanager.pro

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DatabaseforSearch")
class SearchDatabase(
    @PrimaryKey var mPath: String,
    var mName: String?,
    var mIsDirectory: Boolean,
    var mChildren: Int,
    var mSize: Long,
    var mModified: Long,
    var isSectionTitle: Boolean,
    var audioImageUri: String?,
    var dateModifiedInFormat: String,
    var mimeType: String?
)
