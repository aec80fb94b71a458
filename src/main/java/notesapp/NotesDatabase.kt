/*
 * Defines the Room row for one note, holding its text, time, styling and spare string columns. It
 * also adds a helper that reads field2 as a number and falls back to mTime.
 */
package notesapp

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "DatabaseforNotes")
data class NotesDatabase (
    @ColumnInfo(name="id")
    @PrimaryKey(autoGenerate = true)
    val id: Int,

    @ColumnInfo(name = "mTitle") val mTitle: String = "",

    @ColumnInfo(name = "mContent") val mContent: String = "",

    @ColumnInfo(name = "mTime") var mTime: Long = 0,

    @ColumnInfo(name = "mDate") var mDate:  String = "",

    @ColumnInfo(name = "listPhotos") var listPhotos: ArrayList<String>?,

    @ColumnInfo(name = "bkgndColor") var bkgndColor: String? = "#EFDFA7",

    // isdark text
    @ColumnInfo(name = "istextDark") var istextDark: Boolean = true,
    // isLocked
    @ColumnInfo(name = "isLocked") var isLocked: Boolean = false,
    // text color
    @ColumnInfo(name = "textColor") var textColor: String ="",
    //header text color
    @ColumnInfo(name = "headerTextColor") var headerTextColor: String = "",
     //header text size
    @ColumnInfo(name = "headerTextSize") var headerTextSize: String = "",

    //text size

    @ColumnInfo(name = "textSize") var textSize: String ="",
    //pin mark
    @ColumnInfo(name = "pinMark") var pinMark: String = "",

    //FAV
    @ColumnInfo(name = "fav") var fav: String = "",

    //text alignment
    @ColumnInfo(name = "textAlignment") var textAlignment: String = "",

    // text style
    @ColumnInfo(name = "textStyle") var textStyle: String = "",

    // bg image
    @ColumnInfo(name = "bgImage") var bgImage: String = "",

    @ColumnInfo(name = "field1")
    var field1: String = "",

    @ColumnInfo(name = "field2")
    var field2: String = "",

    @ColumnInfo(name = "field3")
    var field3: String = "",

    @ColumnInfo(name = "field4")
    var field4: String = ""
)

{
    @Ignore
    var isSelected: Boolean = false
}

/**
 * Gives field2 as a Long when it parses, e.g. "1700" gives 1700; blank or non-numeric text such as
 * "abc" falls back to mTime.
 */
fun NotesDatabase.field2toLong() = when (val number = field2.toLongOrNull()){
    null -> mTime
    else -> number
}
