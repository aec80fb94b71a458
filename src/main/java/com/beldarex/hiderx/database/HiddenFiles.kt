package com.beldarex.hiderx.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * One file or folder in the vault. [path] is where the file lies now (under its encoded name),
 * [originalPath] where it came from, so unhiding can put it back. For folder rows built while
 * listing, [originalPath] holds the first child's path (the folder thumbnail) and [count] the
 * number of children.
 */
@Entity(tableName = "hidden_files")
data class HiddenFiles(
    @PrimaryKey
    @ColumnInfo(name = "path")
    var path: String,
    @ColumnInfo(name = "name")
    var name: String?,
    @ColumnInfo(name = "original_path")
    var originalPath: String?,
    @ColumnInfo(name = "size")
    var size: String?,
    @ColumnInfo(name = "mime_type")
    var mimeType: String?,
    @ColumnInfo(name = "update_time")
    var updateTime: Long?,
    @Ignore
    var isSelected: Boolean = false,
    @ColumnInfo(name = "is_file")
    var isFile: Boolean = true,
    @Ignore
    var count: Int = 0
) : java.io.Serializable
