/*
 * Room row for one browser tab, holding its URL plus stored image path, title and favicon strings;
 * it is Serializable, so Java serialization can also write it.
 */
package com.velvatra.videodownloader

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
class BrowserTabEntity(_url: String?)    : Serializable {
    /**
     * Left at 0 so that Room's autoGenerate assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @NonNull
    var id = 0

    @ColumnInfo(name = "url")
    var url: String?

    init {
        url = _url
    }

    @ColumnInfo(name = "bitmap")
    var bitmapPath: String? = ""

    @ColumnInfo(name = "title")
    var title: String? = ""

    @ColumnInfo(name = "favicon")
    var favicon: String? = ""


    @ColumnInfo(name = "extra1")
    var extra1: String? = ""


    @ColumnInfo(name = "extra2")
    var extra2: String? = ""


    @ColumnInfo(name = "extra3")
    var extra3: String? = ""
}
