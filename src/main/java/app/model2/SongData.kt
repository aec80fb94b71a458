/*
 * Mutable holder of a song's nullable name, duration text, size, data string, Uri and checked
 * flag; toString replaces the generated form with the label SongDataClass.
 */
package app.model2

import android.net.Uri

data class SongData(
    var name: String?,
    var durationinMinSec: String?,
    var size: String?,
    var data: String?,
    var imageUri: Uri?,
    var isChecked: Boolean?
) {
    override fun toString(): String {
        return "SongDataClass(name=$name, durationinMinSec=$durationinMinSec, size=$size, data=$data, imageUri=$imageUri, isChecked=$isChecked)"
    }
}
