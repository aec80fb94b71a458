/*
 * Room entity for a transferred file, keyed by path, with flags for received and sent.
 */
package shareit.sharekar.midrop.easyshare.copydata.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
class TransferredFiles(@PrimaryKey var path: String, name: String, var isReceived: Boolean, var isSent: Boolean) :
    Serializable {
    @JvmField
    var name: String? = name

    /**
     * Reading this after name has been set to null throws.
     */
    val fileName: String
        get() = name!!

    val filePath: String
        get() = this.path
}
