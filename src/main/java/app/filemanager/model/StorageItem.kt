/*
 * Immutable holder for one storage entry: label text, icon id, formatted size and arc percentage.
 */
package app.filemanager.model

data class StorageItem(val id:Int, val storageTextView:String, val storageIcon:Int,val storageSize:String, val arcPercent:Double) {
    override fun toString(): String {
        return "StorageItem(id=$id, storageTextView=$storageTextView, storageIcon=$storageIcon, storageSize=$storageSize, arcPercent=$arcPercent)"
    }
}
